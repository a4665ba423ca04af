/*
 * Exposes a Preferences flow as Longs: each collect wraps its collector in LongPrefCollector,
 * producing one value per upstream snapshot.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongPrefFlow(private val upstream: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) { upstream.collect(LongPrefCollector(collector)) }
}
