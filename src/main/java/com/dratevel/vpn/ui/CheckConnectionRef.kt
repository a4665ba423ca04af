/*
 * Wraps MainViewModel.checkConnection as a plain no-argument function value.
 */
package com.dratevel.vpn.ui

internal class CheckConnectionRef(
    private val viewModel: MainViewModel,
) : () -> Unit {

    override operator fun invoke() {
        viewModel.checkConnection()
    }
}
