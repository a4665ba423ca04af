package com.dratevel.vpn.ui

private class CompleteDeferred(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        // loadConfig completes before subscriptionRefresh receives its result.
        controller.subscriptionRefresh.b(controller.vpnController.loadConfig())
    }
}
