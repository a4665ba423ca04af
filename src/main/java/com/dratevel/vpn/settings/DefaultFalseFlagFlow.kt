/*
 * Wraps each downstream collector in DefaultFalseFlagCollector, so collecting this Boolean flow
 * collects the Preferences upstream once per collector.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DefaultFalseFlagFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(downstream: FlowCollector<Boolean>) {
        upstream.collect(DefaultFalseFlagCollector(downstream))
    }
}
