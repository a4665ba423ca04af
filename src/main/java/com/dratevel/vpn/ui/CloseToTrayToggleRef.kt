/*
 * Adapts the view model's setCloseToTray to a (Boolean) -> Unit callback, passing the value
 * unchanged.
 */
package com.dratevel.vpn.ui

private class CloseToTrayToggleRef(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = viewModel.setCloseToTray(value)
}
