package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.Connected
import kotlinx.coroutines.flow.FlowCollector

// Passes on whether each connection state is Connected
class BooleanMapCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<ConnectionState> {
    /**
     * Every state that is not Connected maps to false.
     */
    override suspend fun emit(newValue: ConnectionState) { downstream.emit(newValue is Connected) }
}
