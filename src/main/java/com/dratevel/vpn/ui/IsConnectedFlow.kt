package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each connection state to whether it is connected
class IsConnectedFlow(private val source: Flow<ConnectionState>) : Flow<Boolean> {
    /**
     * Each collect subscribes to source afresh; repeated states still emit repeated values.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanMapCollector(collector))
    }
}
