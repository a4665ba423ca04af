/*
 * Click callback bound to one view model that calls openPerApp.
 */
package com.dratevel.vpn.ui

internal class OpenPerAppAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openPerApp()
    }
}
