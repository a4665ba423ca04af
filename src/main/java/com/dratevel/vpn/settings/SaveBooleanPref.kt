/*
 * Writes the held Boolean into the given preferences under the boolean key.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

private class SaveBooleanPref(
    private val enabled: Boolean
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.booleanKey] = enabled
    }
}
