package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper that extracts the string set stored under
 * [SettingsStore.perAppAppsKey], defaulting to empty.
 */
internal class StringSetPrefFlow(private val upstream: Flow<Preferences>) : Flow<Set<String>> {
    /**
     * Emits once per preferences snapshot, even when the stored set is unchanged; nothing is
     * deduplicated here.
     */
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(StringSetPrefCollector(collector))
    }
}
