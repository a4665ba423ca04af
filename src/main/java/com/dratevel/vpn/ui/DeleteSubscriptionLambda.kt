/*
 * Removes a subscription. If a connected or connecting session belongs to it, the pending connect
 * job is cancelled and the VPN disconnected first. Afterwards the last add result is cleared.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import kotlinx.coroutines.CoroutineScope

internal class DeleteSubscriptionLambda(val owner: MainViewModel, val subscriptionId: Long) {
    suspend fun runSuspend(scope: CoroutineScope) {
        val state = owner.connectionState.value
        val active = state is Connected ||
            state is Connecting
        // A session of another subscription stays up.
        if (active && owner.activeSession.value?.subscriptionId == subscriptionId) {
            owner.connectJob?.cancel()
            owner.vpnController.disconnect()
        }
        owner.subscriptionRepo.removeSubscription(subscriptionId)
        owner.addResult.value = null
    }
}
