/*
 * Click callback bound to one view model that calls refreshAll.
 */
package com.dratevel.vpn.ui

internal class RefreshAllAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshAll()
    }
}
