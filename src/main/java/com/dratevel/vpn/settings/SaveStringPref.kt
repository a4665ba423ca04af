/*
 * Writes the held String unchanged into the given preferences under the string key.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

private class SaveStringPref(private val value: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.stringKey] = value
    }
}
