/*
 * Sets seenTourKey to true in the MutablePreferences passed in; this action only ever writes true.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

internal class SetBatteryAskedPrefAction {
    suspend fun runWith(preferences: MutablePreferences) {
        preferences[PreferenceKeys.seenTourKey] = true
    }
}
