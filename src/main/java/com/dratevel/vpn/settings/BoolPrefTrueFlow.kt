/*
 * Maps each upstream preferences snapshot to the IPv6 tunnel flag through BoolPrefTrueMapper,
 * which yields true when the key is unset.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Preference: IPv6 flag (defaults to true). */
class BoolPrefTrueFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BoolPrefTrueMapper(collector))
    }
}
