package com.dratevel.vpn.ui

import kotlinx.coroutines.flow.first

/** Indica si la bandera guardada coincide con [enabled]. */
internal class MatchesFlagLambda(
    private val settings: MainViewModel,
    private val enabled: Boolean,
) {
    /**
     * Compares one snapshot from first(); later emissions are not observed.
     */
    suspend fun runSuspend(): Boolean = settings.prefs.tunnelIpv6.first() == enabled
}
