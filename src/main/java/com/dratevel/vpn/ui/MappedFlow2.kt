/*
 * A cold Boolean flow: each collect runs the upstream through LimitCheckCollector, emitting one
 * flag per subscription list.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow2(
    private val upstream: Flow<List<Subscription>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LimitCheckCollector(collector))
    }

}
