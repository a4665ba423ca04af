package com.dratevel.vpn.ui

/**
 * Bound to one view model; forwards the flag to setAmoled.
 */
internal class SetAmoledAction(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.setAmoled(value)
    }
}
