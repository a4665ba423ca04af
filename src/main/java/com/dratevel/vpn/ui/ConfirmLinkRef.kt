/*
 * No-argument callback; each call runs confirmLink on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class ConfirmLinkRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.confirmLink()
    }
}
