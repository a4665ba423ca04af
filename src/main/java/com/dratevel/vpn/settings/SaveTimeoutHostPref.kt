/*
 * Writes a Long timeout and a host String into the given preferences in one call, under the
 * timeout and host keys.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences

private class SaveTimeoutHostPref(
    private val timeout: Long,
    private val host: String
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.timeoutKey] = timeout
        prefs[SettingsRepository.keys.hostKey] = host
    }
}
