package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.KillSwitchMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper that parses [SettingsStore.killSwitchKey] into a typed
 * [KillSwitchMode].
 */
internal class KillSwitchPrefFlow(
    private val upstream: Flow<Preferences>,
    private val settings: SettingsStore,
) : Flow<KillSwitchMode> {
    /**
     * Reads killSwitchKey, not a profile; a new collector per collect call keeps concurrent
     * subscribers independent.
     */
    override suspend fun collect(collector: FlowCollector<KillSwitchMode>) {
        upstream.collect(KillSwitchPrefCollector(collector, settings))
    }
}
