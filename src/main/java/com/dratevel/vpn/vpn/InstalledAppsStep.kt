package com.dratevel.vpn.vpn

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the controller's installedApps as a step in a coroutine.
 */
class InstalledAppsStep(private val service: VpnController) {

    suspend fun CoroutineScope.runSuspend() {
        service.installedApps()
    }
}
