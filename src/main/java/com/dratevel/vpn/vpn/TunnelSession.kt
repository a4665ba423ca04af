/*
 * Stores one session's settings as a serializable value and turns them into BuildOptions, adding
 * the platform, pinned map, credentials and log file that the caller supplies at call time. The
 * dns field holds a provider id that DnsProvider.fromId resolves to server addresses. The perApp,
 * apps, systemProxy, killSwitch, account, serverName and rowConfig fields are kept but are not
 * copied into BuildOptions.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.BuildOptions
import com.dratevel.vpn.config.Platform
import com.dratevel.vpn.config.ProxyCredentials
import com.dratevel.vpn.domain.DnsProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** Everything needed to start a session. */
@Serializable
data class TunnelSession(
    val serverName: String,
    val rowConfig: String,
    val mtu: Int = 1500,
    val ipv6: Boolean = true,
    val localProxy: Boolean = true,
    val logLevel: String = "warning",
    val perApp: String = "",
    val apps: List<String> = emptyList(),
    val systemProxy: Boolean = false,
    val killSwitch: String = "",
    val dns: String = "",
    val account: String = "",
) {
    /** Builds the tunnel options from this session's settings. */
    fun toRequest(
        platform: Platform,
        pinned: Map<String, List<String>>,
        credentials: ProxyCredentials,
        logFile: String?,
    ): BuildOptions = BuildOptions(
        platform = platform,
        mtu = mtu,
        ipv6 = ipv6,
        dnsServers = DnsProvider.fromId(dns).servers,
        localProxy = localProxy,
        credentials = credentials,
        pinned = pinned,
        logLevel = logLevel,
        logFile = logFile,
    )

    companion object {
        // ignoreUnknownKeys lets this decoder parse JSON that carries keys with no matching field
        // in TunnelSession, rather than failing on them.
        private val json = Json { ignoreUnknownKeys = true }
    }
}
