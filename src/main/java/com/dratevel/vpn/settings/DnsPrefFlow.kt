/*
 * Turns a stream of preferences snapshots into DnsProvider values. Each collect subscribes to
 * upstream again and wraps the collector in a new DnsPrefMapper.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.DnsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Preference: DNS provider, parsed from its stored name. */
class DnsPrefFlow(
    private val upstream: Flow<Preferences>,
) : Flow<DnsProvider> {
    override suspend fun collect(collector: FlowCollector<DnsProvider>) {
        upstream.collect(DnsPrefMapper(collector))
    }
}
