/*
 * No-argument callback; each call runs openAppSettings on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class OpenAppSettingsRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.openAppSettings()
    }
}
