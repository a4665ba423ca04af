package com.dratevel.vpn.ui

import com.dratevel.vpn.diagnostics.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Activa o desactiva el modo simple si cambió y lo registra. */
internal class SimpleModeLambda(
    private val settings: MainViewModel,
    private val enabled: Boolean,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // first() reads one current value; an unchanged value skips both the write and the log
        // line.
        if (settings.prefs.simpleMode.first() == enabled) return
        settings.prefs.setSimpleMode(enabled)
        Log.info("ui", "simple mode ${if (enabled) "on" else "off"}")
    }
}
