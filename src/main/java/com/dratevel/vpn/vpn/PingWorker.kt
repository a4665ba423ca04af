/*
 * Runs anika-ping.exe from the resources directory with the URL and timeout as arguments, writes
 * the input to its stdin, then reads its stdout through ProcessKiller, which allows timeoutMs plus
 * 5000 ms. Lines other than "<name> <number>" rows go to the logger, and parsePingLines builds the
 * returned map. A missing executable, a timeout, an exception or an empty result gives null.
 */
package com.dratevel.vpn.vpn

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// One ping worker run: feed it the input, read its output, kill it on timeout or when done.
class PingWorker(
    private val url: String,
    private val timeoutMs: Int,
    private val logger: PingLogger,
    private val input: String
) {

    suspend fun CoroutineScope.runSuspend(): Map<String, Int>? {
        // A failing resourcesDir counts the same as a missing executable.
        val p = runCatching {
            File(WindowsNetworkHelper.resourcesDir(), "anika-ping.exe")
        }.getOrNull()?.takeIf { it.exists() }

        if (p == null) {
            logger.appendLog("no anika-ping.exe")
            return null
        }

        val workerProcess = ProcessBuilder(p.absolutePath, url, timeoutMs.toString())
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()

        try {
            // use closes stdin after writing, so the worker sees end of input.
            workerProcess.outputStream.use { workerStdin ->
                workerStdin.write(input.toByteArray(Charsets.UTF_8))
            }

            val raw: String? = coroutineScope {
                ProcessKiller(timeoutMs, workerProcess).run { runSuspend() }
            }

            // Null means the timeout passed, and ProcessKiller has already killed the process.
            if (raw == null) {
                logger.appendLog("worker stuck, killed")
                return null
            }

            // Log every non-blank line that is not a "<name> <number>" result row.
            for (l in raw.lines()) {
                if (l.isNotBlank() &&
                    !Regex("^\\S+ \\d+$").matches(l.trim())
                ) logger.appendLog(l)
            }

            val rows = parsePingLines(raw)

            // An empty map is returned as null, the same as a failure.
            return if (rows.isNotEmpty()) rows else null

        } catch (e: Exception) {
            logger.appendLog("worker: $e")
            return null
        } finally {
            if (workerProcess.isAlive) workerProcess.destroyForcibly()
        }
    }
}
