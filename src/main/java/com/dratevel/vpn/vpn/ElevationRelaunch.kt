package com.dratevel.vpn.vpn

import com.dratevel.vpn.domain.ErrorState
import kotlin.system.exitProcess

/** Relaunches the program elevated and exits; reports an error if elevation was refused. */
internal class ElevationRelaunch(private val owner: VpnController) {
    suspend fun runSuspend() {
        // The elevated copy gets "--elevated-connect" plus the relaunch arguments; this process exits only if
        // the relaunch succeeded.
        if (WindowsNetworkHelper.relaunchElevated(listOf("--elevated-connect") + owner.relaunchArgs, owner.vpnDir)) {
            exitProcess(0)
        }
        owner.publishState(ErrorState("administrator rights were not given"))
    }
}
