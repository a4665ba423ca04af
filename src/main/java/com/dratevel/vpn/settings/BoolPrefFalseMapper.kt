package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Inner collector for the verbose-log flag: extracts the boolean from [Preferences], defaulting to false. */
class BoolPrefFalseMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as false, so verbose logging stays off until it is explicitly
        // stored.
        val enabled = value[SettingsStore.verboseLogKey] ?: false
        downstream.emit(enabled)
    }
}
