/*
 * Callback bound to one view model that forwards the flag to setAutoUpdate.
 */
package com.dratevel.vpn.ui

internal class SetAutoUpdateAction(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.setAutoUpdate(value)
    }
}
