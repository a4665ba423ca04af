/*
 * No-argument callback; each call runs toggleConnection on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class ToggleConnectionAltRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleConnection()
    }
}
