/*
 * No-argument callback; each call runs closeTrialEnded on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class CloseTrialEndedAltRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeTrialEnded()
    }
}
