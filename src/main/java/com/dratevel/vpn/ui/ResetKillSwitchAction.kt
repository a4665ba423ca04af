/*
 * Click callback bound to one view model that calls resetKillSwitch.
 */
package com.dratevel.vpn.ui

internal class ResetKillSwitchAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetKillSwitch()
    }
}
