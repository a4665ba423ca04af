/*
 * Turns each emitted subscription list into one Boolean for the downstream collector: true when
 * any subscription's URL passes ServerLimits.isAllowedHost.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.ServerLimits
import com.dratevel.vpn.domain.Subscription
import kotlinx.coroutines.flow.FlowCollector

class LimitCheckCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<List<Subscription>> {

    override suspend fun emit(value: List<Subscription>) {
        // An empty list yields false.
        val anyAllowed = value.any {
            ServerLimits.isAllowedHost(it.url)
        }
        downstream.emit(anyAllowed)
    }

}
