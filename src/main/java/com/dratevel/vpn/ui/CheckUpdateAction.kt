/*
 * Wraps the view model's update check as a no-argument callback.
 */
package com.dratevel.vpn.ui

private class CheckUpdateAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() = viewModel.checkUpdate()
}
