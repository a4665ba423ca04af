package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Inner collector for [AutoUpdatePrefFlow]: extracts the boolean from [Preferences], defaulting to true. */
class AutoUpdatePrefMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as true, so auto-update is on until false is stored.
        val enabled = value[SettingsStore.autoUpdateKey] ?: true
        downstream.emit(enabled)
    }
}
