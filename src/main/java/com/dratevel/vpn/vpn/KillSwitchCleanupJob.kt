/*
 * Stops the core under the controller mutex, and tears down only when no session remains.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.domain.Disconnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** Lifts the kill switch on a clean disconnect; a failure is logged. */
internal class KillSwitchCleanupJob(
    private val controller: VpnController,
) {
    suspend fun runWithScope(scope: CoroutineScope) {
        controller.mutex.withLock {
            controller.stopCore()
            // With a session still set, the kill switch and published state stay untouched.
            if (controller.session == null) {
                // removeKillSwitch returns null on success, otherwise error text.
                controller.removeKillSwitch()?.let { controller.log("kill switch not removed: $it") }
                controller.publishState(Disconnected)
            }
        }
    }
}
