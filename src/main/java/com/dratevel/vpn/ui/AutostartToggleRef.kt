/*
 * Adapts the view model's setAutostart to a (Boolean) -> Unit callback, passing the value
 * unchanged.
 */
package com.dratevel.vpn.ui

private class AutostartToggleRef(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = viewModel.setAutostart(value)
}
