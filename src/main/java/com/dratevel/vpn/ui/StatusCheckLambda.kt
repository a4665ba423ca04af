/*
 * Fetches status from the VPN controller, stores it through setConnectivity and logs its
 * description. The Done result is published only when connectionState still equals the state
 * captured at construction.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.vpn.ConnectivityReport
import kotlinx.coroutines.CoroutineScope

internal class StatusCheckLambda(
    private val owner: MainViewModel,
    private val expectedState: Connected
) {
    suspend fun runWith(scope: CoroutineScope) {
        val report = owner.vpnController.fetchStatus()
        // Connectivity is stored even when the result itself is dropped.
        owner.setConnectivity(report)
        Log.info("ui", "check: ${ConnectivityReport.describe(report)}")
        // Only publish the result if the connection has not changed meanwhile
        if (owner.connectionState.value == expectedState) owner.checkState.value = Done(report)
    }

}
