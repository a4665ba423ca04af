/*
 * Maps each Preferences snapshot to its SettingsStore.hintsSeenKey set, emitting an empty set
 * downstream when that key is missing.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SetPrefCollector(private val downstream: FlowCollector<Set<String>>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) { downstream.emit(value[SettingsStore.hintsSeenKey] ?: emptySet()) }
}
