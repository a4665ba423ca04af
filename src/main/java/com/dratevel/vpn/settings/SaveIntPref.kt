/*
 * Writes the value under the tunnel MTU key of the given preferences, after passing it through the
 * repository's clampMtu.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

private class SaveIntPref(
    private val repository: SettingsRepository,
    private val value: Int
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.tunnelMtuKey] = repository.clampMtu(value)
    }
}
