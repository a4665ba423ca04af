/*
 * No-argument callback; each call runs closeTrialEnded on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class CloseTrialEndedRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeTrialEnded()
    }
}
