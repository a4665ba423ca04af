package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Inner collector for [CloseToTrayPrefFlow]: extracts the boolean from [Preferences], defaulting to true. */
class CloseToTrayPrefMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as true, so close-to-tray applies unless false was stored.
        val enabled = value[SettingsStore.closeToTrayKey] ?: true
        downstream.emit(enabled)
    }
}
