/*
 * Persists the ThemeMode fixed at construction by suspending on the view model's prefs.setTheme.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.ThemeMode
import kotlinx.coroutines.CoroutineScope

/** Guarda el [ThemeMode] en las preferencias. */
internal class ApplyThemeModeLambda(
    private val settings: MainViewModel,
    private val mode: ThemeMode,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        settings.prefs.setTheme(mode)
    }
}
