package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Combined subscription selection: (subId, name) or null if either part is missing. */
class PairPrefFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Pair<Long, String>?> {
    override suspend fun collect(collector: FlowCollector<Pair<Long, String>?>) {
        // Null is passed on, not filtered out, so collectors see an incomplete selection.
        upstream.collect(PairPrefMapper(collector))
    }
}
