/*
 * Callback taking a HintAction and passing it unchanged to MainViewModel.hintDone.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.HintAction

private class HintDoneRef(
    private val viewModel: MainViewModel,
) : (HintAction) -> Unit {
    override fun invoke(hint: HintAction) {
        viewModel.hintDone(hint)
    }
}
