/*
 * No-argument callback; each call runs confirmElevation on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class ConfirmElevationRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.confirmElevation()
    }
}
