/*
 * Wraps MainViewModel.closeLogs as a plain no-argument function value.
 */
package com.dratevel.vpn.ui

internal class CloseLogsRef(
    private val viewModel: MainViewModel,
) : () -> Unit {

    override operator fun invoke() {
        viewModel.closeLogs()
    }
}
