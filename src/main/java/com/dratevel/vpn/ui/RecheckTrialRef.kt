/*
 * No-argument callback; each call runs recheckTrial on the held MainViewModel.
 */
package com.dratevel.vpn.ui

private class RecheckTrialRef(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.recheckTrial()
    }
}
