/*
 * Turns one probe into a ConnectivityResult and logs it. The probe goes through the tunnel's local
 * proxy when owner.proxyInfo is set, and goes direct otherwise. An HTTP reply decides the result
 * at once. Any other probe outcome triggers a second online check, on a socket bound to the local
 * address, to tell no internet from a captive portal from an unreachable server.
 */
package com.dratevel.vpn.vpn

import java.net.InetSocketAddress
import java.net.Socket

/** Probes connectivity, classifies the outcome and logs it. */
internal class ConnectivityCheck(private val owner: VpnController) {

    suspend fun runSuspend(): ConnectivityResult {
        val probe = owner.proxyInfo?.let { ConnectivityProbe.probeViaProxy(it.port, it.proxy) }
                ?: ConnectivityProbe.probeGoogle()
        val report: ConnectivityResult = when (probe) {
            is ProbeHttp -> if (probe.code == 204) OkState(probe.ms) else CaptivePortalState
            else -> {
                val session = owner.session
                // Without its tunnel adapter an active tunnel session cannot be online.
                val state = if (session != null && !session.systemProxy &&
                        WindowsNetworkHelper.findAdapter("anika0") == null) {
                    ConnectivityState.OFFLINE
                } else {
                    val address = owner.findLocalAddress()
                    ConnectivityProbe.checkOnline({
                        Socket().also { socket ->
                            address?.let { socket.bind(InetSocketAddress(it, 0)) }
                        }
                    })
                }
                // Example: when the online check reports ONLINE, a timed-out probe gives
                // TimeoutState and any other failed probe gives ServerUnreachableState.
                when (state) {
                    ConnectivityState.OFFLINE -> NoInternetState
                    ConnectivityState.CAPTIVE -> CaptivePortalState
                    ConnectivityState.ONLINE -> when (probe) {
                        is ProbeTimedOut -> TimeoutState
                        else -> ServerUnreachableState
                    }
                }
            }
        }
        // The failure reason is appended only when the probe is a ProbeFailed.
        owner.log("check: " + ConnectivityReport.describe(report) +
                if (probe is ProbeFailed) " (${probe.reason})" else "")
        return report
    }
}
