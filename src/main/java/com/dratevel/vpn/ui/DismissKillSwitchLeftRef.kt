/*
 * No-argument callback; each call runs dismissKillSwitchLeft on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class DismissKillSwitchLeftRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissKillSwitchLeft()
    }
}
