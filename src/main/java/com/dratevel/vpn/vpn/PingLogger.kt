/*
 * Implements NetworkController on top of a VpnController. Interface lookup goes to the controller,
 * host resolution to a HostResolver, and pings to a PingWorker that receives this logger. Endpoint
 * lines are appended to vpn/ping.log under the base directory.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.HostResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File

class PingLogger(private val source: VpnController, baseDir: String) : NetworkController {

    /**
     * The vpn directory is created when the object is constructed, not on the first write.
     */
    private val logFile = File(File(baseDir, "vpn").apply { mkdirs() }, "ping.log")

    override suspend fun outboundInterface() = withContext(Dispatchers.IO) {
        // Any exception from getOutboundInterface yields null instead of propagating.
        runCatching { source.getOutboundInterface() }.getOrNull()
    }

    override suspend fun resolve(hosts: Set<String>) = HostResolver().resolve(hosts)

    /**
     * A fresh PingWorker is built for each call and run inside the caller's coroutine scope.
     */
    override suspend fun ping(config: String, url: String, timeoutMs: Int) =
        coroutineScope { with(PingWorker(url, timeoutMs, this@PingLogger, config)) { runSuspend() } }

    suspend fun logEndpoint(label: String, host: String, port: Int) = withContext(Dispatchers.IO) {
        appendLog("$label $host:$port")
    }

    // Starts a new file once the current one grows past 64000 bytes; write errors are ignored.
    internal fun appendLog(message: String) {
        runCatching {
            if (logFile.length() > 64_000) logFile.delete()
            logFile.appendText("${System.currentTimeMillis()} $message\n")
        }
    }

    private companion object
}
