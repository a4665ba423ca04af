/*
 * Converts each preferences snapshot into a RoutingMode read from perAppModeKey, emitting one mode
 * per snapshot.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.RoutingMode
import kotlinx.coroutines.flow.FlowCollector

internal class RoutingModePrefCollector(
    private val downstream: FlowCollector<RoutingMode>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Only the exact string "proxy" selects PROXY; null, "PROXY" or any other text gives
        // BYPASS.
        val mode = when (value[SettingsStore.perAppModeKey]) {
            "proxy" -> RoutingMode.PROXY
            else -> RoutingMode.BYPASS
        }
        downstream.emit(mode)
    }
}
