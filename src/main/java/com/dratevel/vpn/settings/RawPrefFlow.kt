package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper whose per-item work is done by [RawPrefCollector].
 */
internal class RawPrefFlow(private val upstream: Flow<Preferences>) : Flow<Preferences> {
    override suspend fun collect(collector: FlowCollector<Preferences>) {
        // Each collect call subscribes upstream anew; RawPrefCollector decides what reaches the
        // collector.
        upstream.collect(RawPrefCollector(collector))
    }
}
