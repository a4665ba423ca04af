/*
 * Exposes a Preferences flow as Booleans: each collect wraps its collector in FlagPrefCollector,
 * so every upstream snapshot emits the updateRequiredKey value.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoolPrefFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) { upstream.collect(FlagPrefCollector(collector)) }
}
