/*
 * Runs a network setting change unless the precheck returns true, logs it, then reconnects the
 * active session if currently connected.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.domain.Connected

internal class ApplyNetworkSetting(
    private val precheck: suspend () -> Boolean,
    private val onAllowed: suspend () -> Unit,
    private val setting: String,
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        if (precheck()) return
        onAllowed()
        Log.info("ui", "network setting: $setting")
        // No active session means no reconnect, though the setting stays applied.
        val server = controller.activeSession.value ?: return
        if (controller.connectionState.value is Connected) {
            controller.connectWithDelay(server)
        }
    }
}
