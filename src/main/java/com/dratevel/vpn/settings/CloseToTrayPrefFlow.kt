/*
 * Maps each upstream preferences snapshot to the close-to-tray flag through CloseToTrayPrefMapper,
 * so an unset key reaches collectors as true.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Preference: close-to-tray flag (defaults to true). */
class CloseToTrayPrefFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CloseToTrayPrefMapper(collector))
    }
}
