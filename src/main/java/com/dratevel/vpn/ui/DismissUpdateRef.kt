/*
 * No-argument callback; each call runs dismissUpdate on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class DismissUpdateRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissUpdate()
    }
}
