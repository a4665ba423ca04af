/*
 * No-argument callback; each call runs dismissLink on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class DismissLinkRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissLink()
    }
}
