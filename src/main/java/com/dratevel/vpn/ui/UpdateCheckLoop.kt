package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Checks for updates every 10 minutes; a found update is kept only if none is pending
internal class UpdateCheckLoop(private val owner: MainViewModel) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        while (true) {
            val status = owner.updater.checkIfDue()
            // A null status means nothing was found; an existing pending update is never
            // overwritten.
            if (status != null && owner.pendingUpdate.value == null) owner.pendingUpdate.value = status
            delay(600000L)
        }
    }
}
