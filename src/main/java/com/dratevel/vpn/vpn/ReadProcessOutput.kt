package com.dratevel.vpn.vpn

import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.io.readText
import kotlinx.coroutines.CoroutineScope

// Read the whole stdout of the process as UTF-8 text
class ReadProcessOutput(private val process: Process) {

    /**
     * Blocks until the process closes stdout, so ProcessKiller runs it on Dispatchers.IO.
     */
    suspend fun CoroutineScope.runSuspend(): String {
        return BufferedReader(
            InputStreamReader(process.inputStream, Charsets.UTF_8),
            8192
        ).readText()
    }
}
