/*
 * Maps each Preferences snapshot to its SettingsStore.updateRequiredKey value, passing false
 * downstream whenever that key is absent from the snapshot.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FlagPrefCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) { downstream.emit(value[SettingsStore.updateRequiredKey] ?: false) }
}
