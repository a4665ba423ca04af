package com.dratevel.vpn.config

/**
 * Options passed to the configuration builder.
 */
data class BuildOptions(
    val platform: Platform,
    val mode: Mode = Mode.VPN,
    val mtu: Int = 1500,
    val ipv6: Boolean = true,
    val dnsServers: List<String> = emptyList(),
    val localProxy: Boolean = true,
    val credentials: ProxyCredentials? = null,
    val socksPort: Int = 10808,
    val httpPort: Int = 10809,
    val httpAuth: Boolean = true,
    val pinned: Map<String, List<String>> = emptyMap(),
    val outboundInterface: String? = null,
    val wfpBlockLeak: List<String> = listOf("dns", "misconfigtun"),
    val logLevel: String = "warning",
    val logFile: String? = null,
)
