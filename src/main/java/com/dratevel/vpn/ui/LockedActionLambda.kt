package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope

private class LockedActionLambda(val owner: MainViewModel, val action: suspend () -> DialogState?) {
    suspend fun runSuspend(scope: CoroutineScope) {
        owner.pendingUrl.value = true
        owner.pendingDialog.value = null
        // The finally clears pendingUrl even when action throws, so it cannot stay set.
        try { owner.pendingDialog.value = action() } finally { owner.pendingUrl.value = false }
    }
}
