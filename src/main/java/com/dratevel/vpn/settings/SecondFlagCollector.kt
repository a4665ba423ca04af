/*
 * Turns each Preferences snapshot into the perAppEnabledKey flag, emitting false when that key has
 * never been stored.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SecondFlagCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingsStore.perAppEnabledKey] ?: false)
    }
}
