package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.Preferences
import com.dratevel.vpn.domain.ThemeMode
import kotlinx.coroutines.flow.FlowCollector

class ThemeSelectingCollector(
    private val downstream: FlowCollector<ThemeMode>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The stored value is the lowercase enum name; anything unknown falls back to SYSTEM.
        val mode = ThemeMode.entries.firstOrNull {
            it.name.lowercase() == value[PreferenceKeys.themeKey]
        } ?: ThemeMode.SYSTEM
        downstream.emit(mode)
    }
}
