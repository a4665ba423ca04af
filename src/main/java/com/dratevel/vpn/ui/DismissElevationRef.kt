/*
 * No-argument callback; each call runs dismissElevation on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class DismissElevationRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissElevation()
    }
}
