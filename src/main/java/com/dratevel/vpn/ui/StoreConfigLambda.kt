package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.HintAction
import kotlinx.coroutines.CoroutineScope

private class StoreConfigLambda(val owner: MainViewModel, val serverConfig: HintAction) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // Only the action's key is persisted as the language.
        owner.prefs.setLanguage(serverConfig.key)
    }
}
