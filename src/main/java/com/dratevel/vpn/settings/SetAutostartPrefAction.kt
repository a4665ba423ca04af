/*
 * Stores enabled under adsKey in the MutablePreferences passed in, replacing any earlier value.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SetAutostartPrefAction(private val enabled: Boolean) {
    suspend fun runWith(preferences: MutablePreferences) {
        preferences[PreferenceKeys.adsKey] = enabled
    }
}
