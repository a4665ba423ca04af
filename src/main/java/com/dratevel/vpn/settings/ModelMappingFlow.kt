package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.SimpleChoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelMappingFlow(
    private val upstream: Flow<Preferences>,
    private val mapper: SettingsStore,
) : Flow<SimpleChoice> {
    /**
     * Each snapshot goes whole to toSimpleConfig; equal consecutive results are emitted again, not
     * filtered.
     */
    override suspend fun collect(downstream: FlowCollector<SimpleChoice>) {
        upstream.collect(ModelMappingCollector(downstream, mapper))
    }
}
