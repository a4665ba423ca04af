/*
 * Writes the proxy type as a string under the proxy type key: SYSTEM_PROXY becomes "system_proxy"
 * and every other VpnMode becomes "vpn".
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.dratevel.vpn.domain.VpnMode

private class SaveProxyTypePref(private val proxyType: VpnMode) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.proxyTypeKey] = if (proxyType == VpnMode.SYSTEM_PROXY) "system_proxy" else "vpn"
    }
}
