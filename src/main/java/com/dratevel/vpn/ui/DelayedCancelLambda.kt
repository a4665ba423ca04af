package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import kotlinx.coroutines.CoroutineScope

internal class DelayedCancelLambda(val owner: MainViewModel, val seed: Long) {
    suspend fun runSuspend(scope: CoroutineScope) {
        val state = owner.connectionState.value
        val active = state is Connected ||
            state is Connecting
        // Only tear down the tunnel when the live session belongs to the subscription being
        // removed.
        if (active && owner.activeSession.value?.subscriptionId == seed) {
            owner.connectJob?.cancel()
            owner.vpnController.disconnect()
        }
        // Removal happens whether or not a session was active.
        owner.subscriptionRepo.removeSubscription(seed)
        owner.addResult.value = null
    }
}
