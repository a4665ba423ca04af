package com.dratevel.vpn.ui

private class StartVpnLambda(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        // The result of checkReady is discarded; exceptions from it propagate.
        controller.vpnController.checkReady()
    }
}
