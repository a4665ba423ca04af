package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Runs an endless loop that refreshes the subscription limits every 60 seconds.
 */
internal class PeriodicRefresher(
    private val owner: MainViewModel,
) {
    suspend fun CoroutineScope.runIn() {
        while (true) {
            // The preference is read again on every pass, so a change applies within one cycle.
            if (owner.prefs.autoUpdate.first()) {
                owner.subscriptionRepo.syncDueSubscriptions()
            }
            owner.subscriptionRepo.refreshAllLimits()
            delay(60_000)
        }
    }
}
