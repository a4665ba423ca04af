/*
 * Maps each Preferences snapshot to its SettingsStore.updateDismissedVersionKey value, emitting an
 * empty string downstream when that key is unset.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TextPrefCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) { downstream.emit(value[SettingsStore.updateDismissedVersionKey] ?: "") }
}
