/*
 * Writes the held Boolean into the given preferences under the enabled key.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

private class SaveEnabledPref(
    private val enabled: Boolean
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.enabledKey] = enabled
    }
}
