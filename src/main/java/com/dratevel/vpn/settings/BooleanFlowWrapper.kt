/*
 * Exposes a Preferences flow as a Flow<Boolean>: each collect subscribes to upstream once and
 * routes every snapshot through BooleanCollector, which emits the autoConnectKey value or true.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowWrapper(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            BooleanCollector(collector),
        )
    }
}
