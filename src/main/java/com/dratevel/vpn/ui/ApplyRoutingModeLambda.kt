package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.RoutingMode

/** Guarda el [RoutingMode] en las preferencias. */
internal class ApplyRoutingModeLambda(
    private val settings: MainViewModel,
    private val mode: RoutingMode,
) {
    suspend fun runSuspend() {
        // Writes the value every call, without comparing it to the stored one.
        settings.prefs.setPerAppMode(mode)
    }
}
