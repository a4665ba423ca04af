package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Checks the trial every 30 s, telling whether the connection is up
internal class PeriodicCheckLoop(private val owner: MainViewModel) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        while (true) {
            // The state is read at each tick, and the first check runs before any delay.
            owner.trialRepo.checkTrialNow(owner.vpnController.state.value is Connected)
            delay(30000L)
        }
    }
}
