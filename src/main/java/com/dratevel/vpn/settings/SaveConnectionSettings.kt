/*
 * Copies a ConnectionSettings into the given preferences as three entries: location, protocol name
 * and p2p flag.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.dratevel.vpn.domain.ConnectionSettings

private class SaveConnectionSettings(
    private val settings: ConnectionSettings
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.locationKey] = settings.location
        // A null protocol is written as an empty string rather than left unset.
        prefs[SettingsRepository.keys.connectionProtocolKey] = settings.protocol?.name ?: ""
        prefs[SettingsRepository.keys.p2pKey] = settings.p2p
    }
}
