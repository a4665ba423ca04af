/*
 * Exposes a Preferences flow as Strings: each collect wraps its collector in TextPrefCollector,
 * yielding the updateDismissedVersionKey value per snapshot.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextPrefFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) { upstream.collect(TextPrefCollector(collector)) }
}
