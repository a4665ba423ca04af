/*
 * Wraps the view model's battery-settings call as a no-argument callback.
 */
package com.dratevel.vpn.ui

private class KillSwitchToggleRef(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() = viewModel.openBatterySettings()
}
