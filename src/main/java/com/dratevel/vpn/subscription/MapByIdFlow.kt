/*
 * Flow of id-to-limits maps: each collection runs the source through a MapByIdCollector, so every
 * emitted subscription list becomes one map.
 */
package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.TrafficLimit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapByIdFlow(private val source: Flow<List<com.dratevel.vpn.domain.Subscription>>) : Flow<Map<Long, List<TrafficLimit>>> {
    override suspend fun collect(collector: FlowCollector<Map<Long, List<TrafficLimit>>>) {
        source.collect(MapByIdCollector(collector))
    }
}
