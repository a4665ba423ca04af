/*
 * Maps each Preferences snapshot to its SettingsStore.languageKey value, emitting an empty string
 * downstream when that key is absent.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringPrefCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) { downstream.emit(value[SettingsStore.languageKey] ?: "") }
}
