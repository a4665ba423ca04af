package com.dratevel.vpn.ui

internal class CompleteDeferred(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        // installedApps() completes before installedApps receives its result.
        controller.installedApps.value = controller.vpnController.installedApps()
    }
}
