/*
 * Callback bound to one view model that forwards the flag to setSimpleMode.
 */
package com.dratevel.vpn.ui

internal class SetSimpleModeAction(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.setSimpleMode(value)
    }
}
