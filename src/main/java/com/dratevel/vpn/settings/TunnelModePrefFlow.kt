package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.VpnMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper that parses [SettingsStore.tunnelModeKey] into a typed
 * [VpnMode].
 */
internal class TunnelModePrefFlow(
    private val upstream: Flow<Preferences>,
    private val settings: SettingsStore,
) : Flow<VpnMode> {
    /**
     * Reads tunnelModeKey, not a server entry; parsing and the absent-key case are left to
     * settings.parseTunnelMode.
     */
    override suspend fun collect(collector: FlowCollector<VpnMode>) {
        upstream.collect(TunnelModePrefCollector(collector, settings))
    }
}
