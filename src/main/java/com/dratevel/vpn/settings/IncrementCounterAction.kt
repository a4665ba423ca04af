/*
 * Raises the count under launchCountKey by one in the MutablePreferences passed in; an unset count
 * starts at 0, so the first run stores 1.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class IncrementCounterAction {
    suspend fun runWith(preferences: MutablePreferences) {
        val current = preferences[PreferenceKeys.launchCountKey] ?: 0
        preferences[PreferenceKeys.launchCountKey] = current + 1
    }
}
