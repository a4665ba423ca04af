/*
 * Converts each preferences snapshot into a KillSwitchMode by passing the raw killSwitchKey value
 * to SettingsStore.parseKillSwitch.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.KillSwitchMode
import kotlinx.coroutines.flow.FlowCollector

internal class KillSwitchPrefCollector(
    private val downstream: FlowCollector<KillSwitchMode>,
    private val settings: SettingsStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The value is null when the key is unset; the parser decides what that maps to.
        downstream.emit(settings.parseKillSwitch(value[SettingsStore.killSwitchKey]))
    }
}
