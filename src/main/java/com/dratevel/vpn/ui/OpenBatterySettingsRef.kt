/*
 * No-argument callback; each call runs openBatterySettings on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class OpenBatterySettingsRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.openBatterySettings()
    }
}
