package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.DnsProvider
import com.dratevel.vpn.domain.MtuPresets
import com.dratevel.vpn.domain.RoutingMode
import com.dratevel.vpn.domain.VpnMode
import com.dratevel.vpn.strings.*
import kotlin.ranges.coerceAtLeast
import org.jetbrains.compose.resources.stringResource

/**
 * Both blocks are gated by flags, so this section can render nothing at all.
 */
@Composable
private fun TunnelSection(c: MainViewModel) {
    // Tunnel mode
    if (c.isKillSwitchEnabled) {
        val mode by c.mode.collectAsState()
        SettingRow(
            androidx.compose.c.a.b.ag.a(androidx.compose.c.a.d.a),
            stringResource(Res.string.w_vpn_tunnel),
        )
        ChoiceRow(
            stringResource(Res.string.mode_vpn),
            stringResource(Res.string.mode_vpn_text),
            mode == VpnMode.VPN,
            { c.setMode(VpnMode.VPN) },
        )
        ChoiceRow(
            stringResource(Res.string.mode_system_proxy),
            stringResource(Res.string.mode_system_proxy_text),
            mode == VpnMode.SYSTEM_PROXY,
            { c.setMode(VpnMode.SYSTEM_PROXY) },
        )
    }

    // Split tunneling / per-app routing
    if (c.isSplitTunnelEnabled) {
        // The divider is drawn only when the tunnel section sits above it, so no stray line tops
        // the group.
        if (c.isKillSwitchEnabled) RowDivider()
        val perAppSetupDone by c.perAppSetupDone.collectAsState()
        val perAppProxy by c.perAppProxyType.collectAsState()
        val perAppExcluded by c.perAppExcludedApps.collectAsState()
        // The summary reads "off" until per-app setup is done, whatever the stored routing mode.
        // After that it shows the excluded-app count, worded for proxy or bypass.
        val perAppSummary = when {
            !perAppSetupDone -> stringResource(Res.string.per_app_off)
            perAppProxy == RoutingMode.PROXY -> stringResource(Res.string.per_app_sum_proxy, perAppExcluded.size)
            else -> stringResource(Res.string.per_app_sum_bypass, perAppExcluded.size)
        }
        SettingRow(
            androidx.compose.c.a.b.d.a(androidx.compose.c.a.d.a),
            stringResource(Res.string.per_app_title),
            perAppSummary,
            c::openPerAppSettings,
            trailing = { Icon(Icons.Rounded.ChevronRight, null, tint = TextHint, modifier = Modifier.size(18.dp)) },
        )
    }
}

@Composable
private fun NetworkSection(c: MainViewModel) {
    val dnsProvider by c.dnsProvider.collectAsState()
    val useCustomDns by c.useCustomDns.collectAsState()
    val dnsServerIndex by c.dnsServerIndex.collectAsState()

    // DNS
    SettingRow(
        androidx.compose.c.a.b.w.a(androidx.compose.c.a.d.a),
        stringResource(Res.string.w_dns_ipv6),
        stringResource(Res.string.dns_text),
    )
    // The provider option has no address to show, so it gets no subtitle.
    ChoiceRow(
        stringResource(Res.string.dns_provider),
        null,
        dnsProvider == DnsProvider.PROVIDER,
        { c.setDns(DnsProvider.PROVIDER) },
    )
    ChoiceRow(
        "Cloudflare",
        "1.1.1.1",
        dnsProvider == DnsProvider.CLOUDFLARE,
        { c.setDns(DnsProvider.CLOUDFLARE) },
    )
    ChoiceRow(
        "Google",
        "8.8.8.8",
        dnsProvider == DnsProvider.GOOGLE,
        { c.setDns(DnsProvider.GOOGLE) },
    )

    RowDivider()

    // IPv6
    SwitchRow(
        androidx.compose.c.a.b.Q.a(androidx.compose.c.a.d.a),
        stringResource(Res.string.ipv6_title),
        stringResource(if (useCustomDns) Res.string.ipv6_on_text else Res.string.ipv6_off_text),
        useCustomDns,
        c::setTunnelIpv6,
    )

    RowDivider()

    // MTU
    SettingRow(
        androidx.compose.c.a.b.af.a(androidx.compose.c.a.d.a),
        stringResource(Res.string.mtu_title),
        stringResource(Res.string.mtu_text),
    )
    // The first preset is shown with the localized auto label, the rest as plain numbers. A tap
    // maps the segment index back into the same list, so labels and values stay aligned.
    Segments(
        MtuPresets.getMtuSizes().mapIndexed { i, mtu ->
            if (i == 0) stringResource(Res.string.mtu_auto) else mtu.toString()
        },
        MtuPresets.getMtuSizes().indexOf(dnsServerIndex).coerceAtLeast(0),
        { c.setMtu(MtuPresets.getMtuSizes()[it]) },
    )
}
