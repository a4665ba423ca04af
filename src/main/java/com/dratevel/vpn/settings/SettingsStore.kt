/*
 * Persists app, tunnel, per-app routing, update and UI preferences in one Preferences DataStore
 * file under the directory named by the provider. Reads are exposed as Flows over store.data, and
 * every write is a suspend function that runs one store.edit transaction. Enum-like values are
 * stored as lowercase names and parsed back with fallbacks (toSimpleConfig, parseTunnelMode,
 * parseKillSwitch, clampMtu). readSettings applies the same parsers to a single snapshot to build
 * the VpnSettings the tunnel uses.
 */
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
import com.dratevel.vpn.domain.MtuPresets
import com.dratevel.vpn.domain.Protocol
import com.dratevel.vpn.domain.SimpleChoice
import com.dratevel.vpn.domain.RoutingMode
import com.dratevel.vpn.domain.ThemeMode
import com.dratevel.vpn.domain.VpnMode
import com.dratevel.vpn.domain.KillSwitchMode
import com.dratevel.vpn.domain.VpnSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okio.Path.Companion.toPath

// Preferences DataStore-backed store for app settings and simple-mode config.
class SettingsStore(context: NamedProvider) {

    /**
     * The file is context.name plus "/settings.preferences_pb", converted to an okio Path.
     * DataStore allows only one active instance per file in a process, so two SettingsStore
     * objects built with the same name would open the same file twice.
     */
    private val store: DataStore<Preferences> = PreferenceDataStoreFactory.createWithPath(
        produceFile = { (context.name + "/settings.preferences_pb").toPath() }
    )

    private val launches: Flow<Int> = IntPrefFlow(store.data)

    suspend fun incrementLaunches() {
        store.edit { IncrementCounterAction().runWith(it) }
    }

    val language: Flow<String> = StringPrefFlow(store.data)
    val autoUpdate: Flow<Boolean> = AutoUpdatePrefFlow(store.data)

    suspend fun setAutoUpdate(value: Boolean) {
        store.edit { SetAutoUpdatePrefAction(value).runWith(it) }
    }

    val closeToTray: Flow<Boolean> = CloseToTrayPrefFlow(store.data)

    suspend fun setCloseToTray(value: Boolean) {
        store.edit { SetCloseToTrayPrefAction(value).runWith(it) }
    }

    /**
     * An unset key reads as true, so tray details show until something stores false.
     */
    val showTrayDetails = store.data.map { it[showTrayDetailsKey] ?: true }

    // Read on --autostart launches: the autostart task starts the app, which then connects unless
    // this is stored as false.
    val connectOnLaunch = store.data.map { it[connectOnLaunchKey] ?: true }

    /**
     * Reads 0L when no subscription has been stored yet; the same key is written by
     * setSelectedServer together with the server name.
     */
    val selectedSub = store.data.map { it[selectedSubKey] ?: 0L }

    // The saved (subscription, server name) pair, null until both are stored.
    val selectedServer: Flow<Pair<Long, String>?> = PairPrefFlow(store.data)

    /**
     * Both keys are written in one edit transaction, so readers of store.data never see a new
     * subscription id paired with the old server name.
     */
    suspend fun setSelectedServer(sub: Long, name: String) {
        store.edit {
            it[selectedSubKey] = sub
            it[selectedNameKey] = name
        }
    }

    val simpleMode: Flow<Boolean> = DefaultTrueFlagFlow(store.data)

    suspend fun setSimpleMode(value: Boolean) {
        store.edit { it[simpleModeKey] = value }
    }

    val simpleConfig: Flow<SimpleChoice> = ModelMappingFlow(store.data, this)

    /**
     * Takes a single snapshot with first() instead of subscribing, and parses it with the same
     * toSimpleConfig used by the flow.
     */
    suspend fun readSimpleConfig(): SimpleChoice {
        return toSimpleConfig(store.data.first())
    }

    /**
     * All three simple-mode keys change in one transaction. For example, a config with a null
     * protocol stores "" under simple_protocol.
     */
    suspend fun setSimpleConfig(config: SimpleChoice) {
        store.edit {
            it[simpleLocationKey] = config.location
            // The protocol is stored as its lowercase name ("" for any) and read back through
            // Protocol.fromName in toSimpleConfig.
            it[simpleProtocolKey] = config.protocol?.name?.lowercase() ?: ""
            it[simpleP2pKey] = config.p2p
        }
    }

    /**
     * The simpleConfig flow and readSimpleConfig both go through this, so their defaults stay
     * identical. A missing location becomes "" and a missing p2p flag becomes false.
     */
    internal fun toSimpleConfig(prefs: Preferences): SimpleChoice {
        val loc = prefs[simpleLocationKey] ?: ""
        val proto = Protocol.fromName(prefs[simpleProtocolKey])
        val p2p = prefs[simpleP2pKey] ?: false
        return SimpleChoice(loc, proto, p2p)
    }

    val autostart: Flow<Boolean> = DefaultFalseFlagFlow(store.data)

    suspend fun setAutostart(value: Boolean) {
        store.edit { SetAutostartPrefAction(value).runWith(it) }
    }

    val perAppEnabled: Flow<Boolean> = SecondFlagFlow(store.data)
    val perAppMode: Flow<RoutingMode> = RoutingModePrefFlow(store.data)
    val perAppApps: Flow<Set<String>> = StringSetPrefFlow(store.data)

    suspend fun setPerAppEnabled(value: Boolean) {
        store.edit { it.setBooleanPreference(value) }
    }

    suspend fun setPerAppMode(value: RoutingMode) {
        // Stored as the lowercase name, for example "proxy". readSettings turns only "proxy" back
        // into PROXY and treats anything else, including a missing key, as BYPASS.
        store.edit { it[perAppModeKey] = value.name.lowercase() }
    }

    /**
     * The stored set holds the packages marked not allowed. Allowing a package removes it and
     * disallowing adds it, and a missing key counts as empty. For example, {"a"} with ("a", true)
     * becomes {}, and ("b", false) then gives {"b"}. Adding a package already present leaves the
     * set unchanged. The read and write happen inside one edit, so concurrent toggles do not
     * overwrite each other.
     */
    suspend fun setPerAppApp(pkg: String, allowed: Boolean) {
        store.edit {
            val ex = it[perAppAppsKey] ?: emptySet()
            it[perAppAppsKey] = if (allowed) ex - pkg else ex + pkg
        }
    }

    val tunnelMode: Flow<VpnMode> = TunnelModePrefFlow(store.data, this)

    suspend fun setTunnelMode(value: VpnMode) {
        store.edit { it[tunnelModeKey] = value.name.lowercase() }
    }

    /**
     * Only the exact string "system_proxy" (the lowercase of VpnMode.SYSTEM_PROXY written by
     * setTunnelMode) maps to SYSTEM_PROXY. Null, "vpn" or any unknown string maps to VPN, so
     * renaming that enum constant would make saved proxy mode read as VPN.
     */
    internal fun parseTunnelMode(value: String?): VpnMode =
        if (value == "system_proxy") VpnMode.SYSTEM_PROXY else VpnMode.VPN

    val killSwitch: Flow<KillSwitchMode> = KillSwitchPrefFlow(store.data, this)

    suspend fun setKillSwitch(value: KillSwitchMode) {
        store.edit { it[killSwitchKey] = value.name.lowercase() }
    }

    /**
     * Each entry's lowercase name is compared with the stored string, which matches
     * setKillSwitch's encoding. A missing key or an unrecognized name reads as OFF.
     */
    internal fun parseKillSwitch(value: String?): KillSwitchMode =
        KillSwitchMode.entries.firstOrNull { it.name.lowercase() == value } ?: KillSwitchMode.OFF

    /**
     * Built with flow {}, so this is a cold flow: each collector starts its own collection of
     * store.data.
     */
    val verboseLog: Flow<Boolean> = flow { store.data.collect(BoolPrefFalseMapper(this)) }

    suspend fun setVerboseLog(value: Boolean) {
        store.edit { it[verboseLogKey] = value }
    }

    val tunnelDns: Flow<DnsProvider> = DnsPrefFlow(store.data)
    val tunnelIpv6: Flow<Boolean> = BoolPrefTrueFlow(store.data)
    val tunnelMtu: Flow<Int> = KeyedPrefFlow(store.data, this)

    suspend fun setTunnelDns(value: DnsProvider) {
        // Stored as the lowercase enum name; readSettings reads it back through
        // DnsProvider.fromId.
        store.edit { it[tunnelDnsKey] = value.name.lowercase() }
    }

    suspend fun setTunnelIpv6(value: Boolean) {
        store.edit { it[tunnelIpv6Key] = value }
    }

    suspend fun setTunnelMtu(value: Int) {
        // Through this setter the key only ever holds a value from MtuPresets.MTU_SIZES. Any value
        // outside that list is replaced by the list's first entry before it is written.
        store.edit { it[tunnelMtuKey] = clampMtu(value) }
    }

    // Falls back to the first preset when the stored MTU is missing or not a known preset.
    internal fun clampMtu(mtu: Int?): Int =
        if (mtu != null && mtu in MtuPresets.MTU_SIZES) mtu else MtuPresets.MTU_SIZES.first()

    /** interprets persisted choices into the effective tunnel config the engine needs. */
    suspend fun readSettings(): VpnSettings {
        // One snapshot feeds every field, so the result never mixes values from before and after a
        // concurrent edit.
        val prefs = store.data.first()
        // Absent keys fall back as follows: autostart false, MTU the first preset, ipv6 true,
        // per-app routing off with an empty set, and mode and kill switch through their parsers.
        // The per-app mode is PROXY only when the stored string equals "proxy"; otherwise it is
        // BYPASS.
        return VpnSettings(
            mode = parseTunnelMode(prefs[tunnelModeKey]),
            killSwitch = parseKillSwitch(prefs[killSwitchKey]),
            autostart = prefs[autostartKey] ?: false,
            mtu = clampMtu(prefs[tunnelMtuKey]),
            ipv6 = prefs[tunnelIpv6Key] ?: true,
            dns = DnsProvider.fromId(prefs[tunnelDnsKey]),
            // Verbose-logging switch raises this to "info"; the level itself isn't persisted,
            // it's derived from the switch here.
            logLevel = if (prefs[verboseLogKey] == true) "info" else "warning",
            perAppEnabled = prefs[perAppEnabledKey] ?: false,
            perAppMode = if (prefs[perAppModeKey] == RoutingMode.PROXY.name.lowercase()) RoutingMode.PROXY else RoutingMode.BYPASS,
            perAppApps = prefs[perAppAppsKey] ?: emptySet(),
        )
    }

    val batteryAsked: Flow<Boolean> = MappedFlow(store.data)

    suspend fun setBatteryAsked() {
        store.edit { SetBatteryAskedPrefAction().runWith(it) }
    }

    val updateLastCheck: Flow<Long> = LongPrefFlow(store.data)
    val updateRequired: Flow<Boolean> = BoolPrefFlow(store.data)

    /**
     * Timestamp and required flag are written in one transaction, so they always describe the same
     * check.
     */
    suspend fun setUpdateCheck(checkedAt: Long, required: Boolean) {
        store.edit {
            it[updateLastCheckKey] = checkedAt
            it[updateRequiredKey] = required
        }
    }

    /**
     * This emits "" until a version has been dismissed.
     */
    val updateDismissedVersion: Flow<String> = TextPrefFlow(store.data)

    suspend fun setUpdateDismissedVersion(version: String) {
        store.edit { it[updateDismissedVersionKey] = version }
    }

    val hintsSeen: Flow<Set<String>> = SetPrefFlow(store.data)

    suspend fun markHintSeen(id: String) {
        store.edit { AddToStringSetAction(id).runWith(it) }
    }

    suspend fun clearHints() {
        store.edit { RemoveKeyAction().runWith(it) }
    }

    /**
     * Language is set to "system" rather than removed. After this, readSettings yields VPN mode,
     * kill switch OFF, autostart false, the first MTU preset, ipv6 true, DNS from fromId(null),
     * log level "warning", and per-app off, BYPASS and empty. The battery prompt flag is cleared
     * too. Theme, amoled, launch count, auto-update, tray options, the selected server,
     * simple-mode settings, update-check fields and hints are left as they are.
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
        store.edit { it.setStringPreference(value) }
    }

    // The stored lowercase name parsed back to ThemeMode; a missing or unknown value reads as SYSTEM.
    val theme: Flow<ThemeMode> = PreferenceFlowWrapper(store.data)

    /**
     * Stored as the lowercase enum name, which the theme flow reads back.
     */
    suspend fun setTheme(value: ThemeMode) {
        store.edit { it[themeKey] = value.name.lowercase() }
    }

    val amoled: Flow<Boolean> = BooleanFlowWrapper(store.data)

    suspend fun setAmoled(value: Boolean) {
        store.edit { SetAmoledPrefAction(value).runWith(it) }
    }

    /**
     * The strings are the on-disk key names. Renaming one makes existing stored values
     * unreachable, and the affected reads fall back to their defaults.
     */
    companion object {
        internal val themeKey = stringPreferencesKey("theme")
        internal val amoledKey = booleanPreferencesKey("amoled")
        internal val launchesKey = intPreferencesKey("launches")
        internal val languageKey = stringPreferencesKey("language")
        internal val autoUpdateKey = booleanPreferencesKey("auto_update")
        internal val closeToTrayKey = booleanPreferencesKey("close_to_tray")
        internal val selectedSubKey = longPreferencesKey("selected_sub")
        internal val selectedNameKey = stringPreferencesKey("selected_name")
        internal val simpleModeKey = booleanPreferencesKey("simple_mode")
        internal val simpleLocationKey = stringPreferencesKey("simple_location")
        internal val simpleProtocolKey = stringPreferencesKey("simple_protocol")
        internal val simpleP2pKey = booleanPreferencesKey("simple_p2p")
        internal val autostartKey = booleanPreferencesKey("autostart")
        internal val tunnelModeKey = stringPreferencesKey("tunnel_mode")
        internal val killSwitchKey = stringPreferencesKey("kill_switch")
        internal val tunnelDnsKey = stringPreferencesKey("tunnel_dns")
        internal val tunnelIpv6Key = booleanPreferencesKey("tunnel_ipv6")
        internal val tunnelMtuKey = intPreferencesKey("tunnel_mtu")
        internal val perAppEnabledKey = booleanPreferencesKey("per_app_enabled")
        internal val perAppModeKey = stringPreferencesKey("per_app_mode")
        internal val perAppAppsKey = stringSetPreferencesKey("per_app_apps")
        internal val hintsSeenKey = stringSetPreferencesKey("hints_seen")
        internal val batteryAskedKey = booleanPreferencesKey("battery_asked")
        internal val verboseLogKey = booleanPreferencesKey("verbose_log")
        internal val updateLastCheckKey = longPreferencesKey("update_last_check")
        internal val updateRequiredKey = booleanPreferencesKey("update_required")
        internal val updateDismissedVersionKey = stringPreferencesKey("update_dismissed_version")
        private val showTrayDetailsKey = booleanPreferencesKey("show_tray_details")
        private val connectOnLaunchKey = booleanPreferencesKey("connect_on_launch")
    }
}
