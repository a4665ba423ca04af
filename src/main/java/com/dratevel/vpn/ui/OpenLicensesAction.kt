/*
 * Adapts the view model's openLicenses to a no-argument () -> Unit callback.
 */
package com.dratevel.vpn.ui

private class OpenLicensesAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() = viewModel.openLicenses()
}
