package com.dratevel.vpn.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * Removes the kill switch: directly when running as admin, otherwise through an elevated
 * `--reset-killswitch` relaunch that deletes the flag file.
 */
internal class KillSwitchResetJob(
    private val controller: VpnController,
) {
    suspend fun runWithScope(scope: CoroutineScope): Boolean {
        if (WindowsNetworkHelper.isAdmin()) {
            // As admin, a null result from isStopping means success.
            return controller.mutex.withLock { controller.isStopping() == null }
        }
        if (!WindowsNetworkHelper.relaunchElevated(
                listOf("--reset-killswitch", controller.killSwitchFlagFile.absolutePath),
                controller.workDir,
            )
        ) {
            return false
        }
        // After 20 s, withTimeout throws TimeoutCancellationException instead of returning false.
        withTimeout(20_000) {
            while (controller.killSwitchFlagFile.exists()) delay(300)
        }
        val done = !controller.killSwitchFlagFile.exists()
        // elevationPending is cleared only once the elevated process has removed the flag file.
        if (done) controller.elevationPending.value = false
        return done
    }
}
