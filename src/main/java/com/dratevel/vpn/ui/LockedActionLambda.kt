package com.dratevel.vpn.ui

import com.dratevel.vpn.subscription.SyncResult
import kotlinx.coroutines.CoroutineScope

internal class LockedActionLambda(val owner: MainViewModel, val action: suspend () -> SyncResult?) {
    suspend fun runSuspend(scope: CoroutineScope) {
        owner.isLoading.value = true
        owner.addResult.value = null
        // The finally clears isLoading even when action throws, so it cannot stay set.
        try { owner.addResult.value = action() } finally { owner.isLoading.value = false }
    }
}
