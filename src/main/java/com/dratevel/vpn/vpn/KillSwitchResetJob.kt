package com.dratevel.vpn.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Removes the kill switch: directly when running as admin, otherwise through an elevated
 * `--reset-killswitch` relaunch that deletes the flag file.
 */
internal class KillSwitchResetJob(
    private val controller: VpnController,
) {
    suspend fun runWithScope(scope: CoroutineScope): Boolean {
        if (WindowsNetworkHelper.isAdmin()) {
            // As admin, a null result from removeKillSwitch means success.
            return controller.mutex.withLock { controller.removeKillSwitch() == null }
        }
        if (!WindowsNetworkHelper.relaunchElevated(
                listOf("--reset-killswitch", controller.killSwitchFile.absolutePath),
                controller.vpnDir,
            )
        ) {
            return false
        }
        // After 20 s the wait ends, and a flag file still there returns false.
        withTimeoutOrNull(20_000) {
            while (controller.killSwitchFile.exists()) delay(300)
        }
        val done = !controller.killSwitchFile.exists()
        // The banner is cleared only once the elevated process has removed the flag file.
        if (done) controller._killSwitchState.value = false
        return done
    }
}
