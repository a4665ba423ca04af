package com.dratevel.vpn.ui

/** Guarda el valor entero [value]. */
internal class ApplyIntLambda(
    private val settings: MainViewModel,
    private val value: Int,
) {
    suspend fun runSuspend() {
        // Passes value straight through, with no range check here.
        settings.prefs.setTunnelMtu(value)
    }
}
