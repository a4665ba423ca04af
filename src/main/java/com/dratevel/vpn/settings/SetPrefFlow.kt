/*
 * Exposes a Preferences flow as string sets: each collect wraps its collector in SetPrefCollector,
 * yielding the hintsSeenKey set per snapshot.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetPrefFlow(private val upstream: Flow<Preferences>) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) { upstream.collect(SetPrefCollector(collector)) }
}
