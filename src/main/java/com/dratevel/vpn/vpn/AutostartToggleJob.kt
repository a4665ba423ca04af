/*
 * Sets the autostart state of the app through a logon-triggered scheduled task that passes
 * --autostart, then confirms it by checking the task exists. An admin process changes the task
 * directly; any other process relaunches itself elevated with --configure-autostart and waits on
 * WaitForState.
 */
package com.dratevel.vpn.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/** Installs or removes the autostart task; without admin rights through an elevated relaunch. */
internal class AutostartToggleJob(
    private val enable: Boolean,
    private val controller: VpnController,
) {
    suspend fun runWithScope(scope: CoroutineScope): Boolean {
        // With no app path, nothing is changed and failure is reported.
        val appPath = WindowsNetworkHelper.getAppPath() ?: return false
        if (WindowsNetworkHelper.isAdmin()) {
            if (enable) {
                WindowsNetworkHelper.createLogonTask(
                    controller.taskName, appPath,
                    arguments = "--autostart",
                    userId = WindowsNetworkHelper.getUserDomainAndName(),
                )
            } else {
                WindowsNetworkHelper.deleteTask(controller.taskName)
            }
        } else {
            // The caller's domain and user name are passed on, so the elevated instance registers
            // the task for that account.
            val args =
                listOf(
                    "--configure-autostart",
                    if (enable) "install" else "remove",
                    WindowsNetworkHelper.getUserDomainAndName(),
                )
            if (!WindowsNetworkHelper.relaunchElevated(args, controller.vpnDir)) return false
            // After 20 s the wait ends, and the final check reports the task state.
            withTimeoutOrNull(20_000) { WaitForState(controller, enable)(this) }
        }
        // Success comes from the task's actual presence, so a timed-out wait still returns true if
        // the task appeared.
        return WindowsNetworkHelper.taskExists(controller.taskName) == enable
    }
}
