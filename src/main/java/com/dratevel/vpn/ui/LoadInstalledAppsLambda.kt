package com.dratevel.vpn.ui

internal class LoadInstalledAppsLambda(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        // installedApps() completes before installedApps receives its result.
        controller.installedApps.value = controller.vpnController.installedApps()
    }
}
