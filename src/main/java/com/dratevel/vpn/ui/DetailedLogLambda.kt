package com.dratevel.vpn.ui

import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.domain.Connected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Activa o desactiva el log detallado si cambió, lo registra y reconecta si hay una conexión activa. */
internal class DetailedLogLambda(
    private val settings: MainViewModel,
    private val enabled: Boolean,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // An unchanged value returns before writing, logging or reconnecting.
        if (settings.prefs.verboseLog.first() == enabled) return
        settings.prefs.setVerboseLog(enabled)
        Log.info("ui", "detailed log ${if (enabled) "on" else "off"}")
        // With no active session the change is saved and logged, but nothing reconnects.
        val saved = settings.activeSession.value ?: return
        // Reconecta la sesión activa solo si hay conexión.
        if (settings.connectionState.value is Connected) {
            settings.connectWithDelay(saved)
        }
    }
}
