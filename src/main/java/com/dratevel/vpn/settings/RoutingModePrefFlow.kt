package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.RoutingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper that projects [SettingsStore.perAppModeKey] out of the
 * preferences stream, defaulting to [RoutingMode.BYPASS] when the
 * key is absent or holds any value other than "proxy".
 */
internal class RoutingModePrefFlow(private val upstream: Flow<Preferences>) : Flow<RoutingMode> {
    /**
     * Each collect call subscribes to upstream anew, wrapping that caller's collector, so
     * subscribers never share mapping state.
     */
    override suspend fun collect(collector: FlowCollector<RoutingMode>) {
        upstream.collect(RoutingModePrefCollector(collector))
    }
}
