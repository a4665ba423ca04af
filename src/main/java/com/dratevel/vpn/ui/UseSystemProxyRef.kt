/*
 * No-argument callback; each call runs useSystemProxy on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class UseSystemProxyRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.useSystemProxy()
    }
}
