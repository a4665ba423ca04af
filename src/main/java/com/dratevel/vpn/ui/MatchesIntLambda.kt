package com.dratevel.vpn.ui

import kotlinx.coroutines.flow.first

/** Indica si el valor entero guardado coincide con [value]. */
internal class MatchesIntLambda(
    private val settings: MainViewModel,
    private val value: Int,
) {
    /**
     * Single snapshot via first(), compared for exact equality with value.
     */
    suspend fun runSuspend(): Boolean = settings.prefs.tunnelMtu.first() == value
}
