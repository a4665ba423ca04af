package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.strings.Strings
import com.dratevel.vpn.strings.settingsConnection
import com.dratevel.vpn.strings.settingsDiag
import com.dratevel.vpn.strings.settingsNetwork
import com.dratevel.vpn.strings.settingsSubs
import com.dratevel.vpn.strings.settingsTunnel
import org.jetbrains.compose.resources.stringResource

@Composable
fun SettingsScreen(
    vm: MainViewModel,
    modifier: Modifier = Modifier,
) {
    // Only the outer box scrolls, so the whole settings list moves as one page. The content stays
    // centred horizontally.
    Box(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter,
    ) {
        // widthIn must come before fillMaxWidth. The column fills the width up to 640dp, then
        // stops growing and stays centred. In the other order, fillMaxWidth would force the full
        // incoming width.
        Column(
            modifier = Modifier
                .widthIn(max = 640.dp)
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Sections appear top to bottom in this call order.
            ConnectionSection(vm)
            TunnelSection(vm)
            NetworkSection(vm)
            SubscriptionsSection(vm)
            LookSection(vm)
            DiagnosticsSection(vm)
            AboutSection(vm)
        }
    }

}

@Composable
private fun SubscriptionsSection(vm: MainViewModel) {
    // Each state is collected here and passed down as a plain value, so the section recomposes
    // when any of them changes.
    val refreshing by vm.subscriptionRefreshState.collectAsState()
    val remember by vm.rememberState.collectAsState()
    val itsPro by vm.proState.collectAsState()
    val subs by vm.subscriptions.collectAsState()
    val selectedServerId by vm.selectedServerState.collectAsState()
    val running by vm.loadingState.collectAsState()
    section(stringResource(Strings.settingsSubs)) {
        subscriptionsSection(
            vm = vm,
            refreshing = refreshing,
            remember = remember,
            itsPro = itsPro,
            subs = subs,
            selectedServerId = selectedServerId,
            running = running,
        )
    }
}

@Composable
private fun DiagnosticsSection(vm: MainViewModel) {
    section(stringResource(Strings.settingsDiag)) {
        diagnosticsContent(vm)
    }
}


@Composable
private fun ConnectionSection(vm: MainViewModel) {
    // This same value decides whether the section shows and is passed to its content, so both
    // agree.
    val itsProOff = ProviderDefaults.isProviderOff.current
    // The section and its header are left out entirely when none of these options applies.
    val showSection = vm.isAutoStart || itsProOff || vm.isAutoStartEnabled || vm.isSplitTunnelSupported
    if (showSection) {
        section(stringResource(Strings.settingsConnection)) {
            subscriptionsSectionConnection(vm, itsProOff)
        }
    }

}

@Composable
private fun TunnelSection(vm: MainViewModel) {
    // The section is hidden when neither option is enabled.
    val showSection = vm.isKillSwitchEnabled || vm.isSplitTunnelEnabled
    if (showSection) {
        section(stringResource(Strings.settingsTunnel)) {
            tunnelSectionContent(vm)
        }
    }

}

@Composable
private fun NetworkSection(vm: MainViewModel) {
    val dns by vm.dnsState.collectAsState()
    val ipv6 by vm.ipv6State.collectAsState()
    val mtu by vm.mtuState.collectAsState()
    section(stringResource(Strings.settingsNetwork)) {
        networkSectionContent(vm, dns, ipv6, mtu)
    }
}

private val languageCodes = listOf("", "ru", "en")
