/*
 * Turns each preferences snapshot into a VpnMode by handing the tunnelModeKey value to
 * SettingsStore.parseTunnelMode and emitting the result.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.VpnMode
import kotlinx.coroutines.flow.FlowCollector

internal class TunnelModePrefCollector(
    private val downstream: FlowCollector<VpnMode>,
    private val settings: SettingsStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The emit call suspends until downstream accepts the value, so the consumer sets the
        // upstream pace.
        downstream.emit(settings.parseTunnelMode(value[SettingsStore.tunnelModeKey]))
    }
}
