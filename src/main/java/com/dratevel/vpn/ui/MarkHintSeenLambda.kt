package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.HintAction
import kotlinx.coroutines.CoroutineScope

internal class MarkHintSeenLambda(val owner: MainViewModel, val hint: HintAction) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // Only the action's key is persisted, in the set of seen hints.
        owner.prefs.markHintSeen(hint.key)
    }
}
