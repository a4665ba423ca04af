package com.dratevel.vpn.ui

internal class ResetKillSwitchLambda(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        // The result of resetKillSwitch is discarded; exceptions from it propagate.
        controller.vpnController.resetKillSwitch()
    }
}
