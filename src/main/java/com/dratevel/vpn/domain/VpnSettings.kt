package com.dratevel.vpn.domain

/** Настройки VPN. */
data class VpnSettings(
    val mode: VpnMode = VpnMode.VPN,
    val autostart: Boolean = false,
    val killSwitch: KillSwitchMode = KillSwitchMode.OFF,
    val language: String = "",
    val mtu: Int = 1500,
    val ipv6: Boolean = true,
    val dns: DnsProvider = DnsProvider.PROVIDER,
    val localProxy: Boolean = true,
    val logLevel: String = "warning",
    val perAppEnabled: Boolean = false,
    val perAppMode: RoutingMode = RoutingMode.BYPASS,
    val perAppApps: Set<String> = emptySet(),
)
