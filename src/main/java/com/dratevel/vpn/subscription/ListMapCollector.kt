/*
 * Converts each emitted list of stored subscriptions into domain subscriptions with toServer
 * before passing it downstream, keeping order and size.
 */
package com.dratevel.vpn.subscription

import com.dratevel.vpn.bridge.Subscription
import kotlinx.coroutines.flow.FlowCollector

class ListMapCollector(private val downstream: FlowCollector<List<com.dratevel.vpn.domain.Subscription>>) : FlowCollector<List<Subscription>> {
    override suspend fun emit(value: List<Subscription>) {
        downstream.emit(value.map { it.toServer() })
    }
}
