package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Inner collector for [BoolPrefTrueFlow]: extracts the boolean from [Preferences], defaulting to true. */
class BoolPrefTrueMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as true, so IPv6 is on unless false was stored.
        val enabled = value[SettingsStore.tunnelIpv6Key] ?: true
        downstream.emit(enabled)
    }
}
