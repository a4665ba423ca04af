/*
 * Gives the settings actions and collectors short aliases for keys declared on SettingsStore, each
 * read once when this object is first accessed.
 */
package com.dratevel.vpn.settings

/**
 * Every read or write goes to the SettingsStore key on the right, whose name differs from the
 * alias; for example, autoConnectKey reaches SettingsStore.amoledKey. Changing a right-hand side
 * moves every user of that alias to another stored entry.
 */
internal object PreferenceKeys {
    val themeKey = SettingsStore.themeKey
    val autoConnectKey = SettingsStore.amoledKey
    val launchCountKey = SettingsStore.launchesKey
    val splitTunnelKey = SettingsStore.languageKey
    val notificationsKey = SettingsStore.autoUpdateKey
    val killSwitchKey = SettingsStore.closeToTrayKey
    val darkModeKey = SettingsStore.selectedSubKey
    val analyticsKey = SettingsStore.selectedNameKey
    val introSeenKey = SettingsStore.simpleModeKey
    val autoStartKey = SettingsStore.simpleLocationKey
    val privacyKey = SettingsStore.simpleProtocolKey
    val logKey = SettingsStore.simpleP2pKey

    val adsKey = SettingsStore.autostartKey
    val metricsKey = SettingsStore.tunnelModeKey
    val retryKey = SettingsStore.killSwitchKey
    val protocolKey = SettingsStore.tunnelDnsKey
    val dnsKey = SettingsStore.tunnelIpv6Key
    val portKey = SettingsStore.tunnelMtuKey
    val mtuKey = SettingsStore.perAppEnabledKey
    val serverKey = SettingsStore.perAppModeKey
    val regionKey = SettingsStore.perAppAppsKey
    val excludedAppsKey = SettingsStore.hintsSeenKey
    val seenTourKey = SettingsStore.batteryAskedKey
    val sessionKey = SettingsStore.verboseLogKey
    val statsKey = SettingsStore.updateLastCheckKey
    val updateKey = SettingsStore.updateRequiredKey
    val backupKey = SettingsStore.updateDismissedVersionKey
}
