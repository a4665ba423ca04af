/*
 * No-argument callback; each call runs dismissPermissionBlocked on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class DismissPermissionBlockedRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissPermissionBlocked()
    }
}
