package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Sets the per-app enabled preference to [enabled].
 */
internal suspend fun MutablePreferences.setBooleanPreference(enabled: Boolean) {
    // Overwrites any previous flag under perAppEnabledKey; nothing in this body actually suspends.
    this[SettingsStore.perAppEnabledKey] = enabled
}
