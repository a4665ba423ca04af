package com.dratevel.vpn.ui

import androidx.compose.d.af
import com.dratevel.vpn.domain.HintAction

/** Removes [action] from the holder's state when disposed. */
class ActionRemover(
    internal val stateHolder: StateHolder,
    internal val action: HintAction,
) : af {

    /**
     * Removes the action captured at construction, whatever else the state holds at that moment.
     */
    override fun a() {
        stateHolder.state.remove(action)
    }
}
