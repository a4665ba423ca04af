/*
 * Turns a Preferences flow into a Flow<ThemeMode>: each collect subscribes to upstream once and
 * passes every snapshot to ThemeSelectingCollector, which maps the stored theme string to a
 * ThemeMode or falls back to SYSTEM.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlowWrapper(private val upstream: Flow<Preferences>) : Flow<ThemeMode> {

    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        upstream.collect(
            ThemeSelectingCollector(collector),
        )
    }
}
