/*
 * No-argument callback; each call runs dismissBattery on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class DismissBatteryRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissBattery()
    }
}
