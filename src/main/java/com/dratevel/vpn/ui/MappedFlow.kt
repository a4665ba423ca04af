/*
 * Turns a stream of connection states into a stream of nullable longs by wrapping each downstream
 * collector in TrialTimeFlow.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Feeds the connection states through TrialTimeFlow
class MappedFlow(private val source: Flow<ConnectionState>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(TrialTimeFlow(collector))
    }
}
