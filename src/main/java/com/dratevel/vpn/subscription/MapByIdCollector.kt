/*
 * Turns each emitted subscription list into a map from id to limits; when ids repeat, the later
 * subscription's limits win.
 */
package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.TrafficLimit
import kotlinx.coroutines.flow.FlowCollector

class MapByIdCollector(private val downstream: FlowCollector<Map<Long, List<TrafficLimit>>>) : FlowCollector<List<com.dratevel.vpn.domain.Subscription>> {
    override suspend fun emit(value: List<com.dratevel.vpn.domain.Subscription>) {
        downstream.emit(value.associate { it.id to it.limits })
    }
}
