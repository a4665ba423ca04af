/*
 * Maps each Preferences snapshot to its SettingsStore.batteryAskedKey value, emitting false
 * downstream when that key has never been stored.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BoolPrefCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) { downstream.emit(value[SettingsStore.batteryAskedKey] ?: false) }
}
