/*
 * Maps each Preferences snapshot to the boolean under autoConnectKey and forwards it downstream,
 * emitting true whenever that key is unset.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val flag = value[PreferenceKeys.autoConnectKey] ?: true
        downstream.emit(flag)
    }
}
