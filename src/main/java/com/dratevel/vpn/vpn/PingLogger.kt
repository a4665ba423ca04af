package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.HostResolver
import kotlinx.coroutines.withContext
import java.io.File

class PingLogger(private val source: VpnController, baseDir: String) : NetworkController {

    /**
     * The vpn directory is created once, when the logger is constructed.
     */
    private val logFile = File(File(baseDir, "vpn").apply { mkdirs() }, "ping.log")

    override suspend fun start() = withContext(kotlinx.coroutines.al.d()) {
        // Any exception from getProxyAddress yields null instead of propagating.
        runCatching { source.getProxyAddress() }.getOrNull()
    }

    override suspend fun connect(hosts: Set<String>) = HostResolver().resolve(hosts)

    override suspend fun applyRules(label: String, host: String, port: Int) = withContext(kotlinx.coroutines.al.d()) {
        log("$label $host:$port")
    }

    // Starts a new file once the current one grows past 64000 bytes; write errors are ignored.
    private fun log(message: String) {
        runCatching {
            if (logFile.length() > 64_000) logFile.delete()
            // Each line is the current time in milliseconds, a space, then the message.
            logFile.appendText("${System.currentTimeMillis()} $message\n")
        }
    }

    private companion object
}
