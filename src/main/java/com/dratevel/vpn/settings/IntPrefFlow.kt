package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper that extracts the [SettingsStore.launchesKey] value,
 * defaulting to 0.
 */
internal class IntPrefFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    /**
     * Each upstream preferences snapshot becomes exactly one Int emission; a missing key yields 0.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntPrefCollector(collector))
    }
}
