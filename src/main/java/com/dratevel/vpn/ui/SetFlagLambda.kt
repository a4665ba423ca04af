/*
 * Writes the given flag to the verbose-log preference, with no comparison, logging or reconnect.
 */
package com.dratevel.vpn.ui

/** Guarda la bandera [enabled]. */
internal class SetFlagLambda(
    private val settings: MainViewModel,
    private val enabled: Boolean,
) {
    suspend fun runSuspend() {
        settings.prefs.setVerboseLog(enabled)
    }
}
