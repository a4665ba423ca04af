/*
 * Maps each Preferences snapshot to its SettingsStore.updateLastCheckKey value, emitting 0L
 * downstream when no value has been stored yet.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongPrefCollector(private val downstream: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) { downstream.emit(value[SettingsStore.updateLastCheckKey] ?: 0L) }
}
