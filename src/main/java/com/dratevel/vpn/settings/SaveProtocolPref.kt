/*
 * Writes the held VpnProtocol's enum name under the protocol key, lowercased without regard to
 * locale.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.dratevel.vpn.domain.VpnProtocol

private class SaveProtocolPref(private val protocol: VpnProtocol) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.protocolKey] = protocol.name.lowercase()
    }
}
