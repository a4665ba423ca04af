package com.dratevel.vpn.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

// Read the process output with a timeout, kill the process if it doesn't finish in time.
class ProcessKiller(
    private val timeoutMs: Int,
    private val process: Process
) {
    suspend fun CoroutineScope.runSuspend(): String? {
        // Read the stdout in background with Coroutine
        val d: Deferred<String?> = async(Dispatchers.IO) {
            ReadProcessOutput(process).run { runSuspend() }
        }

        // The timeout is timeoutMs plus 5000 ms; for example, timeoutMs 4 gives 5004 ms.
        val r: String? = withTimeoutOrNull(timeoutMs + 5000L) {
            AwaitDeferred(d).run { runSuspend() }
        }

        // Killing the process closes stdout, which ends a blocking read that cancel alone cannot
        // stop.
        if (r == null) {
            process.destroyForcibly()
            d.cancel()
        }
        return r
    }
}
