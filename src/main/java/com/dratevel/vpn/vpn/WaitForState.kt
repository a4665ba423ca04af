package com.dratevel.vpn.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class WaitForState(private val owner: VpnController, private val expected: Boolean) {
    // Polls every 300 ms until the autostart task check reports the expected state.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Has no time limit; only cancellation, seen at delay, ends a wait that never matches.
        while (owner.autostartTaskExists() != expected) delay(300)
    }
}
