/*
 * Waits for the first Connected state, then resets all preferences and raises the trial-expired
 * flag.
 */
package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class TrialExpiryHandler(
    private val owner: MainViewModel,
) {
    suspend fun CoroutineScope.runIn() {
        owner.connectionState.first { k -> TrialPlanPredicate().isTrialPlan(k) }
        // Both checks must pass: the controller must be busy and shownTrialEnd still false.
        if (!owner.vpnController.busy.value) return@runIn
        if (owner.prefs.shownTrialEnd.first()) return@runIn
        owner.prefs.resetAll()
        owner.trialExpiredFlag.value = true
    }
}
