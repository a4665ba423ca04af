package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

private class UpdateExcludedSet(
    private val include: Boolean,
    private val packageName: String,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        // A missing key counts as empty; repeated includes and removing an absent package change
        // nothing.
        val set = prefs[SettingsRepository.keys.perAppAppsKey] ?: emptySet()
        // Adds or removes the package from the stored per-app set
        prefs[SettingsRepository.keys.perAppAppsKey] = if (include) (set + packageName) else (set - packageName)
    }
}
