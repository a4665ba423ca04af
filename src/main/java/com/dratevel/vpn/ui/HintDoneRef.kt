package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Hint

/**
 * Passes the given hint through to hintDone unchanged.
 */
private class HintDoneRef(
    private val viewModel: MainViewModel,
) : (Hint) -> Unit {
    override fun invoke(hint: Hint) {
        viewModel.hintDone(hint)
    }
}
