package com.dratevel.vpn.vpn

import com.dratevel.vpn.domain.KillSwitchMode
import com.dratevel.vpn.domain.RoutingMode
import com.dratevel.vpn.domain.VpnMode
import com.dratevel.vpn.domain.VpnSettings

/**
 * Builds a [TunnelSession] from a server and [VpnSettings].
 *
 * - the per-app list and its mode (`"proxy"`/`"bypass"`) apply only when
 *   per-app routing is enabled, otherwise `""` and an empty list;
 * - the kill switch is passed only in VPN mode and when it is not off;
 * - [account] is not part of the settings and defaults to `""`.
 */
fun TunnelSession.Companion.create(
        serverName: String,
        serverConfig: String,
        settings: VpnSettings,
        account: String = "",
    ): TunnelSession {
        // The per-app list is sorted, so the same set of apps always gives the same list. The kill
        // switch is the lowercased enum constant name.
        return TunnelSession(
            serverName = serverName,
            rowConfig = serverConfig,
            mtu = settings.mtu,
            ipv6 = settings.ipv6,
            localProxy = settings.localProxy,
            logLevel = settings.logLevel,
            perApp = when {
                // With per-app routing off, the stamp is empty whatever the stored mode.
                !settings.perAppEnabled -> ""
                // Every mode other than PROXY maps to "bypass".
                settings.perAppMode == RoutingMode.PROXY -> "proxy"
                else -> "bypass"
            },
            apps = if (settings.perAppEnabled) settings.perAppApps.sorted() else emptyList(),
            systemProxy = settings.mode == VpnMode.SYSTEM_PROXY,
            killSwitch = when {
                // Outside VPN mode the kill switch is empty, even when it is set in the settings.
                settings.mode != VpnMode.VPN -> ""
                settings.killSwitch == KillSwitchMode.OFF -> ""
                else -> settings.killSwitch.name.lowercase()
            },
            dns = settings.dns.id(),
            account = account,
        )
    }
