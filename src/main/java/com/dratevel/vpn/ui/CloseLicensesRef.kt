/*
 * Wraps MainViewModel.closeLicenses as a plain no-argument function value.
 */
package com.dratevel.vpn.ui

internal class CloseLicensesRef(
    private val viewModel: MainViewModel,
) : () -> Unit {

    override operator fun invoke() {
        viewModel.closeLicenses()
    }
}
