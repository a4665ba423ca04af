/*
 * Writes the held DnsProvider's key property under the DNS key of the given preferences.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.dratevel.vpn.domain.DnsProvider

private class SaveRegionPref(private val region: DnsProvider) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.keys.dnsKey] = region.key
    }
}
