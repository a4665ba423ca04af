package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.VpnMode2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper that parses [SettingsStore.killSwitchKey] into a typed
 * [VpnMode2].
 */
internal class ProfilePrefFlow(
    private val upstream: Flow<Preferences>,
    private val settings: SettingsStore,
) : Flow<VpnMode2> {
    /**
     * Reads killSwitchKey, not a profile; a new collector per collect call keeps concurrent
     * subscribers independent.
     */
    override suspend fun collect(collector: FlowCollector<VpnMode2>) {
        upstream.collect(ProfilePrefCollector(collector, settings))
    }
}
