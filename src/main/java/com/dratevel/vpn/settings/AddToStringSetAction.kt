/*
 * Adds item to the string set under excludedAppsKey in the MutablePreferences passed in, treating
 * a missing set as empty.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class AddToStringSetAction(private val item: String) {
    suspend fun runWith(preferences: MutablePreferences) {
        val current = preferences[PreferenceKeys.excludedAppsKey] ?: emptySet()
        // Set addition keeps one copy of each value, so adding an item already present stores an
        // equal set.
        preferences[PreferenceKeys.excludedAppsKey] = current + item
    }
}
