package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Sets the language preference to [value].
 */
internal suspend fun MutablePreferences.setStringPreference(value: String) {
    // Replaces any stored value; it persists only when this runs inside a DataStore edit.
    this[SettingsStore.languageKey] = value
}
