/*
 * Holds a fixed address list and turns each connectivity result into a short label.
 */
package com.dratevel.vpn.vpn

object ConnectivityReport {

    /**
     * If the system property is set, all six entries become that one value.
     */
    val dnsServers = listOf("77.88.8.8", "9.9.9.9", "1.1.1.1", "8.8.8.8", "94.140.14.14", "208.67.222.222")
        .map { System.getProperty("anika.fixedHostOverride") ?: it }

    fun describe(state: ConnectivityResult): String = when (state) {
        is OkState -> "ok ${state.ms}"
        CaptivePortalState -> "captive"
        NoInternetState -> "offline"
        ServerUnreachableState -> "unreachable"
        TimeoutState -> "timeout"
    }
}
