package com.dratevel.vpn.ui

/**
 * Bound to one view model; forwards the flag to setIsAmoled.
 */
internal class SetAmoledAction(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.setIsAmoled(value)
    }
}
