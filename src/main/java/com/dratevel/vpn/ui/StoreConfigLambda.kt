package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.HintAction
import kotlinx.coroutines.CoroutineScope

internal class StoreConfigLambda(val owner: MainViewModel, val serverConfig: HintAction) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // Only the action's key is persisted, in the set of seen hints.
        owner.prefs.markHintSeen(serverConfig.key)
    }
}
