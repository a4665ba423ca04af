/*
 * Emits the string set stored under perAppAppsKey, one emission for each upstream preferences
 * snapshot.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class StringSetPrefCollector(
    private val downstream: FlowCollector<Set<String>>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits an empty set rather than null.
        downstream.emit(value[SettingsStore.perAppAppsKey] ?: emptySet())
    }
}
