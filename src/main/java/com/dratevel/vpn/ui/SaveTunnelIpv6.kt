/*
 * Persists the tunnel IPv6 setting through the view model's prefs.setTunnelIpv6, passing the value
 * as given.
 */
package com.dratevel.vpn.ui

internal suspend fun saveTunnelIpv6(controller: MainViewModel, value: Boolean) {
    controller.prefs.setTunnelIpv6(value)
}
