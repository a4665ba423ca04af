/*
 * Maps each preferences snapshot to the Int stored under launchesKey and emits it downstream, one
 * value per snapshot.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IntPrefCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits 0, never null.
        downstream.emit(value[SettingsStore.launchesKey] ?: 0)
    }
}
