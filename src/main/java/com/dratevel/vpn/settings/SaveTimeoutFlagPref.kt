/*
 * Writes a Long timeout and a Boolean enabled flag into the given preferences in one call, under
 * the two timeout-flag keys.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

private class SaveTimeoutFlagPref(
    private val timeout: Long,
    private val enabled: Boolean
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.timeoutFlagTimeoutKey] = timeout
        prefs[SettingsRepository.keys.timeoutFlagEnabledKey] = enabled
    }
}
