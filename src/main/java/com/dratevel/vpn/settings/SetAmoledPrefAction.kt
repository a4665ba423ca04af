/*
 * Stores enabled under autoConnectKey, the entry BooleanCollector reads, in the MutablePreferences
 * passed in.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SetAmoledPrefAction(private val enabled: Boolean) {
    suspend fun runWith(preferences: MutablePreferences) {
        preferences[PreferenceKeys.autoConnectKey] = enabled
    }
}
