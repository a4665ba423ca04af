/*
 * Writes the routing mode as a string under the routing mode key: PROXY becomes "proxy" and any
 * other RoutingMode becomes "bypass".
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.dratevel.vpn.domain.RoutingMode

private class SaveRoutingModePref(private val mode: RoutingMode) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.routingModeKey] = if (mode == RoutingMode.PROXY) "proxy" else "bypass"
    }
}
