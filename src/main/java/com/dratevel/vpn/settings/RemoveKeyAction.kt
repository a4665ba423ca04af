/*
 * Deletes the excludedAppsKey entry from the MutablePreferences passed in; AddToStringSetAction
 * then treats the set as empty.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class RemoveKeyAction {
    suspend fun runWith(preferences: MutablePreferences) {
        preferences.remove(PreferenceKeys.excludedAppsKey)
    }
}
