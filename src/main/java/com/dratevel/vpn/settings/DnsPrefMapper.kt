/*
 * Converts one preferences snapshot into one DnsProvider emission.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.DnsProvider
import kotlinx.coroutines.flow.FlowCollector

/** Inner collector for [DnsPrefFlow]: extracts and parses [DnsProvider]. */
class DnsPrefMapper(
    private val downstream: FlowCollector<DnsProvider>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The stored name is passed as it is, which is null when the key was never written, so the
        // missing case is left to fromId.
        val parsed = DnsProvider.fromId(value[SettingsStore.tunnelDnsKey])
        downstream.emit(parsed)
    }
}
