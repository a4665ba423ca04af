/*
 * Exposes an Int stream by forwarding each upstream preferences snapshot to an IntSettingCollector
 * built from the downstream collector and the SettingsStore instance.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Preference flow whose collector reads its key through [SettingsStore]. */
class KeyedPrefFlow(
    private val upstream: Flow<Preferences>,
    private val keys: SettingsStore,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntSettingCollector(collector, keys))
    }
}
