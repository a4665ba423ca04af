/*
 * Writes the held ThemeMode's enum name under the theme key, lowercased without regard to locale.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.dratevel.vpn.domain.ThemeMode

private class SaveLogLevelPref(private val logLevel: ThemeMode) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.themeKey] = logLevel.name.lowercase()
    }
}
