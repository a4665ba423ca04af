/*
 * Callback bound to one view model that forwards the flag to setTunnelIpv6.
 */
package com.dratevel.vpn.ui

internal class SetTunnelIpv6Action(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.setTunnelIpv6(enabled)
    }
}
