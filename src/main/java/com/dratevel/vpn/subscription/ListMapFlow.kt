/*
 * Flow wrapper that, on each collection, collects the source through a ListMapCollector, so stored
 * subscription lists arrive as domain subscription lists.
 */
package com.dratevel.vpn.subscription

import com.dratevel.vpn.bridge.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListMapFlow(private val source: Flow<List<Subscription>>) : Flow<List<com.dratevel.vpn.domain.Subscription>> {
    override suspend fun collect(collector: FlowCollector<List<com.dratevel.vpn.domain.Subscription>>) {
        source.collect(ListMapCollector(collector))
    }
}
