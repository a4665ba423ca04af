package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.VpnMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Guarda el [VpnMode] si cambió y reconecta si hay una conexión activa. */
internal class SyncSelectionLambda(
    private val settings: MainViewModel,
    private val selection: VpnMode,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // An unchanged selection returns early, so there is no write and no reconnect.
        if (settings.prefs.tunnelMode.first() == selection) return
        settings.prefs.setTunnelMode(selection)
        // With no active session the new mode is only saved.
        val saved = settings.activeSession.value ?: return
        // Reconecta la sesión activa solo si hay conexión.
        if (settings.connectionState.value is Connected) {
            settings.connectWithDelay(saved)
        }
    }
}
