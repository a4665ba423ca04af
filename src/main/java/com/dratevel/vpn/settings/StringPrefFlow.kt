/*
 * Exposes a Preferences flow as Strings: each collect wraps its collector in StringPrefCollector,
 * producing the languageKey value per upstream snapshot.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringPrefFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) { upstream.collect(StringPrefCollector(collector)) }
}
