/*
 * For each Preferences snapshot, emits what clampMtu on the given SettingsStore returns for the
 * tunnelMtuKey value, which is null when that key is unset.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IntSettingCollector(
    private val downstream: FlowCollector<Int>,
    private val keys: SettingsStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(keys.clampMtu(value[SettingsStore.tunnelMtuKey]))
    }
}
