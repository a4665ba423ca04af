package com.dratevel.vpn.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class AwaitDeferred(
    private val deferred: Deferred<String?>
) {
    // Waits for the output being read in the background
    suspend fun CoroutineScope.runSuspend(): String? = deferred.await()
}
