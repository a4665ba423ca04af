/*
 * Click callback bound to one view model that calls showHintsAgain.
 */
package com.dratevel.vpn.ui

internal class ShowHintsAgainAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showHintsAgain()
    }
}
