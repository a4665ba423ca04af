package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.VpnMode2
import kotlinx.coroutines.flow.FlowCollector

internal class ProfilePrefCollector(
    private val downstream: FlowCollector<VpnMode2>,
    private val settings: SettingsStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A null raw value is passed straight through; parseKillSwitch decides the default.
        downstream.emit(settings.parseKillSwitch(value[SettingsStore.killSwitchKey]))
    }
}
