/*
 * Combines two stored preferences into one nullable selection for each snapshot.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Inner collector for [PairPrefFlow]: extracts the (subId, name) pair from [Preferences]. */
class PairPrefMapper(
    private val downstream: FlowCollector<Pair<Long, String>?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val subId = value[SettingsStore.selectedSubKey]
        val name  = value[SettingsStore.selectedNameKey]
        // Both parts must be present. For example, a stored subId of 5 with no name emits null,
        // never a half-filled pair.
        val pair  = if (subId != null && name != null) subId to name else null
        downstream.emit(pair)
    }
}
