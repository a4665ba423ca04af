package com.dratevel.vpn.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.dratevel.vpn.domain.DnsProvider
import com.dratevel.vpn.domain.KillSwitchMode
import com.dratevel.vpn.domain.MtuPresets
import com.dratevel.vpn.domain.Protocol
import com.dratevel.vpn.domain.ProxyConfig
import com.dratevel.vpn.domain.RoutingMode
import com.dratevel.vpn.domain.ThemeMode
import com.dratevel.vpn.domain.VpnMode
import com.dratevel.vpn.domain.VpnSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import okio.Path.Companion.toPath

// Preferences DataStore-backed store for app settings and simple-mode config.
class SettingsStore(context: NamedProvider) {

    /**
     * DataStore allows only one active instance per file in a process. Creating a second
     * SettingsStore over the same dataDir makes reads and writes fail.
     */
    private val store: DataStore<Preferences> = PreferenceDataStoreFactory.createWithPath(
        produceFile = { (context.dataDir + "/settings.preferences_pb").toPath() }
    )

    private val launches = store.data.map { it[launchesKey] ?: 0 }
    val language = store.data.map { it[languageKey] ?: "" }
    val autoUpdate = store.data.map { it[autoUpdateKey] ?: true }

    suspend fun setAutoUpdate(value: Boolean) {
        store.edit { it[autoUpdateKey] = value }
    }

    val closeToTray = store.data.map { it[closeToTrayKey] ?: true }

    suspend fun setCloseToTray(value: Boolean) {
        store.edit { it[closeToTrayKey] = value }
    }

    val selectedSub = store.data.map { it[selectedSubKey] ?: 0L }

    /**
     * Both keys are written in one edit, so a reader never sees the new sub with the old name.
     */
    suspend fun setSelectedNameAndFlag(sub: Long, name: String) {
        store.edit {
            it[selectedSubKey] = sub
            it[selectedNameKey] = name
        }
    }

    val simpleMode = store.data.map { it[simpleModeKey] ?: false }

    suspend fun setSimpleMode(value: Boolean) {
        store.edit { it[simpleModeKey] = value }
    }

    val simpleConfig = store.data.map { toProxyConfig(it) }

    suspend fun readProxyConfig(): ProxyConfig {
        return toProxyConfig(store.data.first())
    }

    suspend fun setSimpleConfig(config: ProxyConfig) {
        store.edit {
            it[simpleLocationKey] = config.location
            // The protocol is stored as its lowercase name and read back through Protocol.parse in
            // toProxyConfig.
            it[simpleProtocolKey] = config.protocol.name.lowercase()
            it[simpleP2pKey] = config.p2p
        }
    }

    /**
     * The simpleConfig flow and readProxyConfig both go through this, so their defaults stay
     * identical. A missing location becomes "" and a missing p2p flag becomes false.
     */
    private fun toProxyConfig(prefs: Preferences): ProxyConfig {
        val loc = prefs[simpleLocationKey] ?: ""
        val proto = Protocol.parse(prefs[simpleProtocolKey])
        val p2p = prefs[simpleP2pKey] ?: false
        return ProxyConfig(loc, proto, p2p)
    }

    val autostart = store.data.map { it[autostartKey] ?: false }

    suspend fun setAutostart(value: Boolean) {
        store.edit { it[autostartKey] = value }
    }

    val perAppEnabled = store.data.map { it[perAppEnabledKey] ?: false }
    val perAppMode = store.data.map { it[perAppModeKey] ?: "bypass" }
    val perAppApps = store.data.map { it[perAppAppsKey] ?: emptySet() }

    suspend fun setPerAppEnabled(value: Boolean) {
        store.edit { it[perAppEnabledKey] = value }
    }

    suspend fun setPerAppMode(value: RoutingMode) {
        store.edit { it[perAppModeKey] = value.name.lowercase() }
    }

    suspend fun setPerAppApp(pkg: String, allowed: Boolean) {
        store.edit {
            val ex = it[perAppAppsKey] ?: emptySet()
            // The set holds the packages that are not allowed. allowed = true removes pkg and
            // false adds it. The read and the write run inside one edit, so concurrent toggles are
            // serialized and none is lost.
            it[perAppAppsKey] = if (allowed) ex - pkg else ex + pkg
        }
    }

    val tunnelMode = store.data.map { parseTunnelMode(it[tunnelModeKey]) }

    suspend fun setTunnelMode(value: VpnMode) {
        store.edit { it[tunnelModeKey] = value.name.lowercase() }
    }

    /**
     * Only the exact string "system_proxy" gives SYSTEM_PROXY. Null or any other text falls back
     * to VPN. setTunnelMode writes name.lowercase(), so renaming the enum constant would make
     * stored values read back as VPN.
     */
    private fun parseTunnelMode(value: String?): VpnMode =
        if (value == "system_proxy") VpnMode.SYSTEM_PROXY else VpnMode.VPN

    val killSwitch = store.data.map { parseKillSwitch(it[killSwitchKey]) }

    suspend fun setKillSwitch(value: KillSwitchMode) {
        store.edit { it[killSwitchKey] = value.name.lowercase() }
    }

    /**
     * This matches the lowercase names that setKillSwitch writes. A missing or unrecognised value
     * reads as OFF.
     */
    private fun parseKillSwitch(value: String?): KillSwitchMode =
        KillSwitchMode.entries.firstOrNull { it.name.lowercase() == value } ?: KillSwitchMode.OFF

    val verboseLog = store.data.map { it[verboseLogKey] ?: false }

    suspend fun setVerboseLog(value: Boolean) {
        store.edit { it[verboseLogKey] = value }
    }

    val tunnelDns = store.data.map { DnsProvider.parse(it[tunnelDnsKey]) }
    val tunnelIpv6 = store.data.map { it[tunnelIpv6Key] ?: true }
    val tunnelMtu = store.data.map { clampMtu(it[tunnelMtuKey]) }

    suspend fun setTunnelDns(value: DnsProvider) {
        store.edit { it[tunnelDnsKey] = value.name.lowercase() }
    }

    suspend fun setTunnelIpv6(value: Boolean) {
        store.edit { it[tunnelIpv6Key] = value }
    }

    suspend fun setTunnelMtu(value: Int) {
        // The value is clamped before it is stored. A size outside MTU_SIZES is persisted as
        // MTU_SIZES.first(), so the caller's value is replaced rather than rejected.
        store.edit { it[tunnelMtuKey] = clampMtu(value) }
    }

    // Falls back to the first preset when the stored MTU is missing or not a known preset.
    private fun clampMtu(mtu: Int?): Int =
        if (mtu != null && mtu in MtuPresets.MTU_SIZES) mtu else MtuPresets.MTU_SIZES.first()

    /** interprets persisted choices into the effective tunnel config the engine needs. */
    suspend fun readSettings(): VpnSettings {
        // Every field comes from one snapshot, so a concurrent edit cannot mix old and new values
        // within one VpnSettings.
        val prefs = store.data.first()
        // Per-app mode is PROXY only when "proxy" is stored and BYPASS otherwise, matching the
        // "bypass" default of perAppMode. The other fallbacks match the individual flows, so this
        // snapshot and the flows agree.
        return VpnSettings(
            mode = parseTunnelMode(prefs[tunnelModeKey]),
            killSwitch = parseKillSwitch(prefs[killSwitchKey]),
            autostart = prefs[autostartKey] ?: false,
            mtu = clampMtu(prefs[tunnelMtuKey]),
            ipv6 = prefs[tunnelIpv6Key] ?: true,
            dns = DnsProvider.parse(prefs[tunnelDnsKey]),
            // Verbose-logging switch raises this to "info"; the level itself isn't persisted,
            // it's derived from the switch here.
            logLevel = if (prefs[verboseLogKey] == true) "info" else "warning",
            perAppEnabled = prefs[perAppEnabledKey] ?: false,
            perAppMode = if (prefs[perAppModeKey] == RoutingMode.PROXY.name.lowercase()) RoutingMode.PROXY else RoutingMode.BYPASS,
            perAppApps = prefs[perAppAppsKey] ?: emptySet(),
        )
    }

    val batteryAsked = store.data.map { it[batteryAskedKey] ?: false }

    /**
     * This can only be set to true. resetAll removes it, which makes it read false again.
     */
    suspend fun setBatteryAsked() {
        store.edit { it[batteryAskedKey] = true }
    }

    val updateLastCheck = store.data.map { it[updateLastCheckKey] ?: 0L }
    val updateRequired = store.data.map { it[updateRequiredKey] ?: false }

    /**
     * The timestamp and the required flag change together in one edit.
     */
    suspend fun setUpdateCheck(checkedAt: Long, required: Boolean) {
        store.edit {
            it[updateLastCheckKey] = checkedAt
            it[updateRequiredKey] = required
        }
    }

    /**
     * This emits null until a version has been dismissed.
     */
    val updateDismissedVersion = store.data.map { it[updateDismissedVersionKey] }

    suspend fun setUpdateDismissedVersion(version: String) {
        store.edit { it[updateDismissedVersionKey] = version }
    }

    val hintsSeen = store.data.map { it[hintsSeenKey] ?: emptySet() }

    suspend fun markHintSeen(id: String) {
        // A missing set counts as empty, and adding an id already present leaves the set
        // unchanged.
        store.edit { it[hintsSeenKey] = (it[hintsSeenKey] ?: emptySet()) + id }
    }

    suspend fun clearHints() {
        store.edit { it.remove(hintsSeenKey) }
    }

    /**
     * Language is set to "system" rather than removed, so afterwards it reads "system", not the ""
     * default. Theme, amoled, auto-update, tray, selection, simple-mode config, hints and
     * update-check keys are kept.
     */
    suspend fun resetAll() {
        store.edit {
            it[languageKey] = "system"
            it.remove(tunnelModeKey)
            it.remove(killSwitchKey)
            it.remove(autostartKey)
            it.remove(tunnelMtuKey)
            it.remove(tunnelIpv6Key)
            it.remove(tunnelDnsKey)
            it.remove(verboseLogKey)
            it.remove(perAppEnabledKey)
            it.remove(perAppModeKey)
            it.remove(perAppAppsKey)
            it.remove(batteryAskedKey)
        }
    }

    suspend fun setLanguage(value: String) {
        store.edit { it[languageKey] = value }
    }

    /**
     * This emits the raw stored string, defaulting to the lowercase name of SYSTEM, and does not
     * parse it back to ThemeMode.
     */
    val theme = store.data.map { it[themeKey] ?: ThemeMode.SYSTEM.name.lowercase() }

    suspend fun setTheme(value: ThemeMode) {
        store.edit { it[themeKey] = value.name.lowercase() }
    }

    val amoled = store.data.map { it[amoledKey] ?: false }

    suspend fun setAmoled(value: Boolean) {
        store.edit { it[amoledKey] = value }
    }

    companion object {
        private val themeKey = stringPreferencesKey("theme")
        private val amoledKey = booleanPreferencesKey("amoled")
        private val launchesKey = intPreferencesKey("launches")
        private val languageKey = stringPreferencesKey("language")
        private val autoUpdateKey = booleanPreferencesKey("auto_update")
        private val closeToTrayKey = booleanPreferencesKey("close_to_tray")
        private val selectedSubKey = longPreferencesKey("selected_sub")
        private val selectedNameKey = stringPreferencesKey("selected_name")
        private val simpleModeKey = booleanPreferencesKey("simple_mode")
        private val simpleLocationKey = stringPreferencesKey("simple_location")
        private val simpleProtocolKey = stringPreferencesKey("simple_protocol")
        private val simpleP2pKey = booleanPreferencesKey("simple_p2p")
        private val autostartKey = booleanPreferencesKey("autostart")
        private val tunnelModeKey = stringPreferencesKey("tunnel_mode")
        private val killSwitchKey = stringPreferencesKey("kill_switch")
        private val tunnelDnsKey = stringPreferencesKey("tunnel_dns")
        private val tunnelIpv6Key = booleanPreferencesKey("tunnel_ipv6")
        private val tunnelMtuKey = intPreferencesKey("tunnel_mtu")
        private val perAppEnabledKey = booleanPreferencesKey("per_app_enabled")
        private val perAppModeKey = stringPreferencesKey("per_app_mode")
        private val perAppAppsKey = stringSetPreferencesKey("per_app_apps")
        private val hintsSeenKey = stringSetPreferencesKey("hints_seen")
        private val batteryAskedKey = booleanPreferencesKey("battery_asked")
        private val verboseLogKey = booleanPreferencesKey("verbose_log")
        private val updateLastCheckKey = longPreferencesKey("update_last_check")
        private val updateRequiredKey = booleanPreferencesKey("update_required")
        private val updateDismissedVersionKey = stringPreferencesKey("update_dismissed_version")
    }
}
