package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.SimpleChoice
import kotlinx.coroutines.flow.FlowCollector

class ModelMappingCollector(
    private val downstream: FlowCollector<SimpleChoice>,
    private val mapper: SettingsStore,
) : FlowCollector<Preferences> {
    /**
     * Mapping runs inside emit, so a slow or throwing toSimpleConfig stalls or fails the
     * collection.
     */
    override suspend fun emit(value: Preferences) {
        downstream.emit(mapper.toSimpleConfig(value))
    }
}
