/*
 * No-argument callback; each call runs resetKillSwitch on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class ResetKillSwitchRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetKillSwitch()
    }
}
