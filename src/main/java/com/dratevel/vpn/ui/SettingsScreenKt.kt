/*
 * Builds a scrollable settings page out of titled card sections, each backed by the shared
 * MainViewModel. SettingsScreen stacks the section wrappers in a fixed order. Each wrapper decides
 * whether it appears, collects its flows with collectAsState and hands the values to a content
 * function. The content lays out rows with the shared pieces SettingRow, SwitchRow, ChoiceRow,
 * Segments and RowDivider. A tap only calls a view-model setter or action; the new value comes
 * back through the collected flow and redraws the row, and several rows map between an enum or
 * list and a positional index, so option lists must keep the same order as their value lists.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.automirrored.rounded.Article
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.rounded.Apps
import androidx.compose.material.icons.rounded.BugReport
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.DesktopWindows
import androidx.compose.material.icons.rounded.Dns
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.material.icons.rounded.Gavel
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.material.icons.rounded.Link
import androidx.compose.material.icons.rounded.PowerSettingsNew
import androidx.compose.material.icons.rounded.PrivacyTip
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Security
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material.icons.rounded.ViewAgenda
import androidx.compose.material.icons.rounded.VpnLock
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.DnsProvider
import com.dratevel.vpn.domain.MtuPresets
import com.dratevel.vpn.domain.RoutingMode
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.Subscription
import com.dratevel.vpn.domain.ThemeMode
import com.dratevel.vpn.domain.VpnMode
import com.dratevel.vpn.domain.KillSwitchMode
import com.dratevel.vpn.strings.*
import com.dratevel.vpn.subscription.SubscriptionHeaders
import com.dratevel.vpn.update.UpdateStatus
import java.util.Locale
import org.jetbrains.compose.resources.stringResource

/**
 * Root of the settings page; the whole column scrolls as one unit, so no section needs scrolling
 * of its own.
 */
@Composable
fun SettingsScreen(
    vm: MainViewModel,
    modifier: Modifier = Modifier,
) {
    // The Box fills the available space and centres its child at the top, so on wide windows the
    // capped column sits in the middle instead of hugging the left edge.
    Box(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter,
    ) {
        // widthIn comes before fillMaxWidth, so the column takes the full width up to 640dp and no
        // more; spacedBy adds 8dp between sections on top of each Section's own 8dp top padding.
        Column(
            modifier = Modifier
                .widthIn(max = 640.dp)
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Sections are drawn in this order; the connection and tunnel wrappers emit nothing
            // when their features are unsupported, and the remaining sections close up the gap.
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
    // Every flow the subscription list needs is collected here and passed down as plain values, so
    // subscriptionsSection itself holds no flows and recomposes with these values.
    val refreshing by vm.refreshing.collectAsState()
    val refreshOutcome by vm.refreshResult.collectAsState()
    val servers by vm.servers.collectAsState()
    val subs by vm.subscriptions.collectAsState()
    // The active session's server is used only for its subscriptionId, to highlight the
    // subscription it belongs to.
    val activeServer by vm.activeSession.collectAsState()
    // isLoading becomes the running flag, which disables the per-subscription refresh buttons
    // while it is true.
    val running by vm.isLoading.collectAsState()
    Section(stringResource(Res.string.settings_subs)) {
        subscriptionsSection(
            vm = vm,
            refreshing = refreshing,
            refreshOutcome = refreshOutcome,
            servers = servers,
            subs = subs,
            activeServer = activeServer,
            running = running,
        )
    }
}

@Composable
private fun DiagnosticsSection(vm: MainViewModel) {
    Section(stringResource(Res.string.settings_diag)) {
        diagnosticsContent(vm)
    }
}


@Composable
private fun ConnectionSection(vm: MainViewModel) {
    // Tray availability comes from the composition local rather than from the view model, and the
    // same value is passed on to decide the tray row.
    val hasTray = LocalTrayAvailable.current
    // The section appears when at least one of these four capabilities is present; with none of
    // them, neither the title nor the card is drawn.
    val showSection = vm.autostartAvailable || hasTray || vm.killSwitchSupported || vm.perAppSupported
    if (showSection) {
        Section(stringResource(Res.string.settings_connection)) {
            connectionSectionContent(vm, hasTray)
        }
    }

}

@Composable
private fun TunnelSection(vm: MainViewModel) {
    // Shown only when proxy mode or per-app routing is available; tunnelSectionContent then draws
    // only the parts whose capability is present.
    val showSection = vm.proxyModeSupported || vm.perAppSupported
    if (showSection) {
        Section(stringResource(Res.string.settings_tunnel)) {
            tunnelSectionContent(vm)
        }
    }

}

@Composable
private fun NetworkSection(vm: MainViewModel) {
    // All three network values are collected here, so the whole network card recomposes whenever
    // any of them changes.
    val dns by vm.dnsState.collectAsState()
    val ipv6 by vm.ipv6State.collectAsState()
    val mtu by vm.mtuState.collectAsState()
    Section(stringResource(Res.string.settings_network)) {
        networkSectionContent(vm, dns, ipv6, mtu)
    }
}

/**
 * Codes offered by the language picker, in display order; the empty code is the system-language
 * entry and is labelled with the system string rather than a locale name. Picker index i maps back
 * to languageCodes[i].
 */
private val languageCodes = listOf("", "ru", "en")


@Composable
private fun LookSection(vm: MainViewModel) {
    // The State objects themselves are passed rather than their values, so the reads happen inside
    // LookSectionContent.
    val themeState = vm.themeChoice.collectAsState()
    val language = vm.selectedLanguageCode.collectAsState()
    Section(stringResource(getSettingsLook(ResourceRegistry))) {
        LookSectionContent(vm, themeState, language)
    }
}

@Composable
private fun AboutSection(vm: MainViewModel) {
    val clipboard = LocalClipboardManager.current
    // Remembered here, above the content, so the copied flag survives recompositions of
    // AboutSectionContent and can be watched by the effect below.
    val checkState = remember { mutableStateOf(false) }
    // Clears the flag again shortly after it was set.
    LaunchedEffect(checkState.value) {
        // Because the effect is keyed on the flag's value, every change cancels the previous run
        // and starts a new one, and it also runs once on first composition while the flag is still
        // false.
        resetFlagAfterDelay(checkState)
    }
    Section(stringResource(getSettingsAbout(ResourceRegistry))) {
        AboutSectionContent(vm, clipboard, checkState)
    }
}

/** A titled card; its content stands in a column padded 6dp above and below. */
@Composable
fun Section(
    title: String,
    content: @Composable () -> Unit
) {
    val colors = MaterialTheme.colorScheme
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        GroupTitle(title)
        // A rounded 20dp card filled with surfaceContainer and edged with a 1dp outlineVariant
        // border at 60% alpha; the inner column's 6dp vertical padding keeps the first and last
        // rows off the card edge.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = colors.surfaceContainer),
            border = BorderStroke(1.dp, colors.outlineVariant.copy(alpha = 0.6f))
        ) {
            Column(modifier = Modifier.padding(vertical = 6.dp)) {
                content()
            }
        }
    }
}

/**
 * Autostart, close to tray, kill switch, simple mode and automatic update checks.
 * [trayAvailable] hides the close-to-tray row where there is no tray.
 */
@Composable
private fun connectionSectionContent(vm: MainViewModel, trayAvailable: Boolean) {
    // All five flows are collected unconditionally, including autostart and closeToTray, whose
    // rows may be hidden.
    val autostart by vm.autostart.collectAsState()
    val closeToTray by vm.closeToTray.collectAsState()
    val killSwitch by vm.killSwitch.collectAsState()
    val simpleMode by vm.simpleMode.collectAsState()
    val autoUpdate by vm.autoUpdate.collectAsState()
    // The autostart and tray rows each bring their own trailing divider, so a hidden row leaves no
    // stray divider, while the kill switch block after them is always drawn.
    if (vm.autostartAvailable) {
        SwitchRow(
            Icons.Rounded.PowerSettingsNew,
            stringResource(Res.string.autostart),
            stringResource(Res.string.autostart_text),
            autostart,
            vm::setAutostart,
        )
        RowDivider()
    }
    if (trayAvailable) {
        SwitchRow(
            Icons.Rounded.DesktopWindows,
            stringResource(Res.string.tray_keep),
            stringResource(Res.string.tray_keep_text),
            closeToTray,
            vm::setCloseToTray,
        )
        RowDivider()
    }
    // The subtitle describes the current kill switch mode; the when has one branch for each of the
    // three modes and no else.
    SettingRow(
        Icons.Rounded.Security,
        stringResource(Res.string.kill_title),
        stringResource(
            when (killSwitch) {
                KillSwitchMode.OFF -> Res.string.kill_text
                KillSwitchMode.SOFT -> Res.string.kill_soft_text
                KillSwitchMode.STRICT -> Res.string.kill_strict_text
            },
        ),
    )
    // The highlighted segment is the current mode's ordinal, and a tap on segment i selects
    // KillSwitchMode.entries[i]. The labels line up with the modes only while the enum declares
    // OFF, SOFT and STRICT in that order.
    Segments(
        listOf(stringResource(Res.string.kill_off), stringResource(Res.string.kill_soft), stringResource(Res.string.kill_strict)),
        killSwitch.ordinal,
        { vm.setKillSwitch(KillSwitchMode.entries[it]) },
    )
    RowDivider()
    SwitchRow(
        Icons.Rounded.ViewAgenda,
        stringResource(Res.string.simple_mode),
        stringResource(Res.string.simple_mode_text),
        simpleMode,
        vm::setSimpleMode,
    )
    RowDivider()
    SwitchRow(
        Icons.Rounded.SystemUpdate,
        stringResource(Res.string.auto_update),
        stringResource(Res.string.auto_update_text),
        autoUpdate,
        vm::setAutoUpdate,
    )
}

/**
 * Each half of this content is guarded by its own capability flag on c, so either half can appear
 * alone.
 */
@Composable
private fun tunnelSectionContent(c: MainViewModel) {
    // Tunnel mode
    if (c.proxyModeSupported) {
        // mode is collected only inside this branch, so platforms without proxy mode never read
        // it.
        val mode by c.mode.collectAsState()
        SettingRow(
            Icons.Rounded.VpnLock,
            stringResource(Res.string.mode_title),
        )
        // The two ChoiceRows act as one radio group: each is selected when mode equals its value
        // and sets that value on tap.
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
    if (c.perAppSupported) {
        // A divider separates per-app routing from the mode block only when that block was drawn,
        // so the section never starts with a divider.
        if (c.proxyModeSupported) RowDivider()
        val perAppOn by c.perAppEnabled.collectAsState()
        val perAppProxy by c.perAppMode.collectAsState()
        val perAppExcluded by c.selectedApps.collectAsState()
        // With per-app routing off, the row shows the off text. Otherwise it shows the number of
        // selected apps in the proxy wording for RoutingMode.PROXY and the bypass wording for any
        // other mode. For example, 4 selected apps in PROXY mode give the proxy summary with 4.
        val perAppSummary = when {
            !perAppOn -> stringResource(Res.string.per_app_off)
            perAppProxy == RoutingMode.PROXY -> stringResource(Res.string.per_app_sum_proxy, perAppExcluded.size)
            else -> stringResource(Res.string.per_app_sum_bypass, perAppExcluded.size)
        }
        // A tap opens the per-app screen through openPerApp; the chevron only marks the row as
        // leading to another screen.
        SettingRow(
            Icons.Rounded.Apps,
            stringResource(Res.string.per_app_title),
            perAppSummary,
            c::openPerApp,
            trailing = { Icon(Icons.Rounded.ChevronRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(18.dp)) },
        )
    }
}

/**
 * The values arrive as plain arguments from NetworkSection, and every change goes back through c's
 * setters, which then feed the collected flows.
 */
@Composable
private fun networkSectionContent(c: MainViewModel, dnsProvider: DnsProvider, ipv6Enabled: Boolean, mtuValue: Int) {
    // DNS
    SettingRow(
        Icons.Rounded.Dns,
        stringResource(Res.string.dns_title),
        stringResource(Res.string.dns_text),
    )
    // Three choice rows form the DNS radio group; the provider row has no subtitle, and the other
    // two show the resolver address under the service name.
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

    // The IPv6 switch below swaps its subtitle with ipv6Enabled, so the text always describes the
    // current state.
    RowDivider()

    // IPv6
    SwitchRow(
        Icons.Rounded.Public,
        stringResource(Res.string.ipv6_title),
        stringResource(if (ipv6Enabled) Res.string.ipv6_on_text else Res.string.ipv6_off_text),
        ipv6Enabled,
        c::setTunnelIpv6,
    )

    RowDivider()

    // MTU
    SettingRow(
        Icons.Rounded.Tune,
        stringResource(Res.string.mtu_title),
        stringResource(Res.string.mtu_text),
    )
    // Segment 0 is labelled with the Auto string, and the others with their MTU numbers. A stored
    // MTU not found in MTU_SIZES gives indexOf -1, which is clamped to 0, so Auto is highlighted.
    // A tap on segment i stores MTU_SIZES[i], so choosing Auto stores whatever value sits first in
    // the list.
    Segments(
        MtuPresets.MTU_SIZES.mapIndexed { i, mtu ->
            if (i == 0) stringResource(Res.string.mtu_auto) else mtu.toString()
        },
        MtuPresets.MTU_SIZES.indexOf(mtuValue).coerceAtLeast(0),
        { c.setMtu(MtuPresets.MTU_SIZES[it]) },
    )
}

/**
 * Update all with its "n of m" result, then one card row per subscription with refresh, edit
 * (title and interval) and delete, then the add form.
 */
@Composable
private fun subscriptionsSection(
    vm: MainViewModel,
    refreshing: Boolean,
    refreshOutcome: UpdateAllResult?,
    servers: List<Server>,
    subs: List<Subscription>,
    activeServer: Server?,
    running: Boolean,
) {
    // Before any update-all result there is no subtitle. A total of 0 shows the none message;
    // otherwise ok and total are shown, so 3 successes out of 5 read as 3 of 5. A null onClick
    // leaves the row unclickable while refreshing or when there are no subscriptions, and the
    // spinner shows only while refreshing.
    SettingRow(
        Icons.Rounded.Refresh,
        stringResource(Res.string.update_all),
        when {
            refreshOutcome == null -> null
            refreshOutcome.total == 0 -> stringResource(Res.string.update_all_none)
            else -> stringResource(Res.string.update_all_result, refreshOutcome.ok, refreshOutcome.total)
        },
        onClick = if (refreshing || subs.isEmpty()) null else vm::refreshAll,
        trailing = {
            if (refreshing) CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
        },
    )
    // Each subscription gets a divider before its row, so the update-all row is always separated
    // from the list. The server count is the number of servers whose subscriptionId matches:
    // servers from subscriptions [a, a, b] give 2 for a.
    subs.forEach { sub ->
        RowDivider()
        SubscriptionRow(
            vm,
            sub,
            servers.count { it.subscriptionId == sub.id },
            activeServer?.subscriptionId == sub.id,
            !running,
        )
    }
    RowDivider()
    // The add form follows the last divider, padded to line up with the rows' 16dp side inset.
    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        AddForm(vm, title = false)
    }
}

@Composable
private fun SubscriptionRow(vm: MainViewModel, sub: Subscription, serverCount: Int, active: Boolean, enabled: Boolean) {
    // Keyed on sub.id, so the open or closed state belongs to one subscription; if another
    // subscription takes this slot, its editor starts closed.
    var editing by remember(sub.id) { mutableStateOf(false) }
    // The shown title falls back from the user's name to the subscription's own title and then to
    // its URL.
    val title = sub.userTitle ?: sub.title ?: sub.url
    SettingRow(
        Icons.Rounded.Link,
        title,
        // The last sync's failure while there is one, else the server count.
        sub.lastError?.let { parseErrorMessage(it) } ?: stringResource(Res.string.sub_servers, serverCount),
        highlighted = active,
        trailing = {
            Row {
                // Only refresh follows enabled; edit and delete stay usable while loading.
                IconButton(onClick = { vm.refreshSubscription(sub.id) }, enabled = enabled) {
                    Icon(Icons.Rounded.Refresh, contentDescription = stringResource(Res.string.update))
                }
                // The same button opens and closes the editor under the row.
                IconButton(onClick = { editing = !editing }) {
                    Icon(Icons.Rounded.Edit, contentDescription = stringResource(Res.string.sub_name))
                }
                // Deletion is handed to askDeleteSubscription with the whole subscription; nothing
                // is removed here.
                IconButton(onClick = { vm.askDeleteSubscription(sub) }) {
                    Icon(Icons.Rounded.Delete, contentDescription = stringResource(Res.string.delete))
                }
            }
        },
    )
    if (editing) {
        // The drafts are seeded from the user's title, else the subscription's title, else empty,
        // and from the user's interval as text. They are remembered inside the editing branch, so
        // closing the editor forgets them and reopening seeds them again from sub.
        var name by remember(sub.id) { mutableStateOf(sub.userTitle ?: sub.title.orEmpty()) }
        var interval by remember(sub.id) { mutableStateOf(sub.userIntervalMin?.toString().orEmpty()) }
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(Res.string.sub_name)) },
                singleLine = true,
            )
            // Non-digits are dropped as they are typed, so pasting 1h30 leaves 130.
            OutlinedTextField(
                value = interval,
                onValueChange = { interval = it.filter(Char::isDigit) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(Res.string.sub_interval)) },
                supportingText = sub.providerIntervalMin?.let { { Text(stringResource(Res.string.sub_interval_seller) + ": $it") } },
                singleLine = true,
            )
            // Cancel only closes the editor. Save trims the name and parses the interval, where an
            // empty field or a number too large for Long becomes null. For example, 90 saves 90
            // and an empty field saves null.
            Row(modifier = Modifier.align(Alignment.End)) {
                TextButton(onClick = { editing = false }) { Text(stringResource(Res.string.cancel)) }
                TextButton(onClick = {
                    vm.saveSubscription(sub.id, name.trim(), interval.toLongOrNull())
                    editing = false
                }) { Text(stringResource(Res.string.save)) }
            }
        }
    }
}

/** Verbose log, the logs screen and showing the hints again. */
@Composable
private fun diagnosticsContent(vm: MainViewModel) {
    // hintsShown lives only in this composition: it starts false whenever the section is composed
    // anew and affects nothing but the subtitle.
    val verbose by vm.verboseLogging.collectAsState()
    var hintsShown by remember { mutableStateOf(false) }
    SwitchRow(
        Icons.Rounded.BugReport,
        stringResource(Res.string.logs_verbose),
        stringResource(Res.string.logs_verbose_text),
        verbose,
        vm::setVerboseLogging,
    )
    RowDivider()
    // A tap hands over to openLogs; the arrow only marks the row as leading to another screen.
    SettingRow(
        Icons.AutoMirrored.Rounded.Article,
        stringResource(Res.string.logs_title),
        stringResource(Res.string.logs_row_text),
        vm::openLogs,
        trailing = { Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant) },
    )
    RowDivider()
    // Every tap calls showHintsAgain; after the first tap, the flag keeps the subtitle on the done
    // message.
    SettingRow(
        Icons.Rounded.Lightbulb,
        stringResource(Res.string.hints_again),
        stringResource(if (hintsShown) Res.string.hints_again_done else Res.string.hints_again_text),
        {
            vm.showHintsAgain()
            hintsShown = true
        },
    )
}


/** Theme, AMOLED and language. */
@Composable
private fun LookSectionContent(vm: MainViewModel, themeState: State<ThemeMode>, language: State<String>) {
    val theme by themeState
    val amoled by vm.isAmoled.collectAsState()
    // AMOLED is allowed for every theme except LIGHT, so SYSTEM also counts as allowed.
    val amoledEnabled = theme != ThemeMode.LIGHT
    SettingRow(
        icon = Icons.Outlined.Palette,
        title = stringResource(Res.string.theme_title),
    )
    Segments(
        listOf(stringResource(Res.string.system_short), stringResource(Res.string.theme_light), stringResource(Res.string.theme_dark)),
        when (theme) {
            // These indices must match the order of the options list and the list used
            // in onSelect (0 = SYSTEM, 1 = LIGHT, 2 = DARK). Any other mode is
            // shown as System.
            ThemeMode.LIGHT -> 1
            ThemeMode.DARK -> 2
            else -> 0
        },
        { vm.setThemeChoice(listOf(ThemeMode.SYSTEM, ThemeMode.LIGHT, ThemeMode.DARK)[it], ) },
    )
    RowDivider()
    // When AMOLED is not allowed, the row is dimmed, its click is disabled through SettingRow's
    // enabled, the switch is disabled too, and the subtitle says the option needs a dark theme.
    // Both the row click and the switch write through setIsAmoled.
    SettingRow(
        icon = Icons.Outlined.DarkMode,
        title = stringResource(Res.string.amoled_title),
        subtitle = stringResource(if (amoledEnabled) Res.string.amoled_text else Res.string.amoled_dark_only),
        onClick = { vm.setIsAmoled(!amoled, ) },
        enabled = amoledEnabled,
        trailing = {
            Switch(
                checked = amoled,
                onCheckedChange = vm::setIsAmoled,
                enabled = amoledEnabled,
            )
        },
    )
    RowDivider()
    val selectedCode by language
    // indexOf returns -1 for a code not in languageCodes, and that is clamped to 0. An unknown
    // stored code therefore shows the first entry (the system language) rather than crashing the
    // Spinner. Each language is named in itself.
    val langIdx = languageCodes.indexOf(selectedCode).coerceAtLeast(0)
    // The labels follow languageCodes in order. The empty code shows the system label, and every
    // other code shows the language's name in that same language with its first letter
    // upper-cased, so ru is named in Russian. Picking index i stores languageCodes[i].
    SettingRow(
        icon = Icons.Outlined.Language,
        title = stringResource(Res.string.language_title),
        trailing = {
            Spinner(
                options = languageCodes.map {
                    if (it.isEmpty()) stringResource(Res.string.system_short)
                    else Locale.forLanguageTag(it).let { l -> l.getDisplayLanguage(l).replaceFirstChar(Char::uppercase) }
                },
                defaultIndex = langIdx,
                onIndexSelected = { vm.selectLanguage(languageCodes[it], ) },
            )
        },
    )
}

/** Versions, update check, licences, privacy, device and the device id, whose copy sets [checkState]. */
@Composable
private fun AboutSectionContent(vm: MainViewModel, clipboardManager: ClipboardManager, checkState: MutableState<Boolean>) {
    // True from a copy until AboutSection's effect clears it: the subtitle shows the copied message.
    var hwidCopied by checkState
    // The app version comes from SubscriptionHeaders.APP_VERSION, while the core line is formatted
    // from a literal.
    SettingRow(
        icon = Icons.Rounded.Info,
        title = "Tunnelo \u00b7 " + stringResource(Res.string.about_version, SubscriptionHeaders.APP_VERSION),
        subtitle = stringResource(Res.string.about_core, "26.11.9"),
    )
    RowDivider()
    val updateCheckState by vm.updateCheckState.collectAsState()
    // check holds the found status only when the state is Done; for any other state it is null,
    // and only the Running branch or the fallback can match.
    val check = (updateCheckState as? UpdateCheckState.Done)?.found
    SettingRow(
        icon = Icons.Rounded.SystemUpdate,
        title = stringResource(Res.string.update_check),
        subtitle = when {
            // The branches are checked in order: Running wins, then a newer release shows its
            // version, then up to date, then failed. Any other state shows the default prompt.
            updateCheckState == UpdateCheckState.Running -> {
                stringResource(Res.string.update_checking)
            }

            check is UpdateStatus.Newer -> {
                stringResource(Res.string.update_newer, check.release.version)
            }

            check == UpdateStatus.Latest -> {
                stringResource(Res.string.update_latest)
            }

            check == UpdateStatus.Failed -> {
                stringResource(Res.string.update_check_failed)
            }

            else -> {
                stringResource(Res.string.update_check_text)
            }
        },
        onClick = if (updateCheckState == UpdateCheckState.Running) null else vm::checkUpdate,
        trailing = {
            if (updateCheckState == UpdateCheckState.Running) {
                // While a check runs, onClick is null, so this row cannot start a second check,
                // and the spinner fills the trailing slot.
                CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
            }
        },
    )
    RowDivider()
    // A tap hands over to openLicenses; the arrow only marks the row as leading to another screen.
    SettingRow(
        icon = Icons.Rounded.Gavel,
        title = stringResource(Res.string.licenses_title),
        subtitle = stringResource(Res.string.licenses_row_text),
        onClick = vm::openLicenses,
        trailing = {
            Icon(imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        },
    )
    RowDivider()
    val uriHandler = LocalUriHandler.current
    // The privacy link is the site address with any trailing slash trimmed, then a slash and a
    // path taken from the localized strings, so each language can point at its own page.
    val privacyUrl = "https://tunnelo.example".trimEnd('/') + "/" + stringResource(Res.string.privacy_path)
    SettingRow(
        icon = Icons.Rounded.PrivacyTip,
        title = stringResource(Res.string.privacy_title),
        subtitle = stringResource(Res.string.privacy_row_text),
        // A failure to open the link is ignored
        onClick = { runCatching { uriHandler.openUri(privacyUrl) } },
        trailing = {
            Icon(imageVector = Icons.AutoMirrored.Outlined.OpenInNew, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        },
    )
    RowDivider()
    // The device label is read straight from the view model, not from a flow, so the row does not
    // update it later.
    SettingRow(
        icon = Icons.Rounded.DesktopWindows,
        title = stringResource(Res.string.about_device),
        subtitle = vm.deviceLabel,
    )
    RowDivider()
    // The row and its copy button do the same thing: they put vm.hwid on the clipboard and set the
    // copied flag. The flag swaps the subtitle to the copied message and drops the primary icon
    // tint until AboutSection's effect clears it.
    SettingRow(
        icon = Icons.Rounded.Fingerprint,
        title = stringResource(Res.string.about_hwid),
        subtitle = if (hwidCopied) stringResource(Res.string.copied) else vm.hwid,
        onClick = {
            clipboardManager.setText(AnnotatedString(vm.hwid))
            hwidCopied = true
        },
        highlighted = !hwidCopied,
        trailing = {
            IconButton(
                onClick = {
                    clipboardManager.setText(AnnotatedString(vm.hwid))
                    hwidCopied = true
                },
            ) {
                Icon(imageVector = Icons.Outlined.ContentCopy, contentDescription = stringResource(Res.string.copy), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        },
    )
}

/** A row with an icon, a title, an optional subtitle and a trailing slot; clickable when onClick is given. */
@Composable
fun SettingRow(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    highlighted: Boolean = false,
    trailing: @Composable () -> Unit = {},
) {
    val colors = MaterialTheme.colorScheme
    // clickable is added only when onClick is given and comes before padding, so the whole padded
    // row is the touch target. alpha comes after it and halves everything when enabled is false,
    // including a row with no onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier)
            .alpha(if (enabled) 1f else 0.5f)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is tinted primary for highlighted rows, such as the active subscription, and
        // onSurfaceVariant otherwise.
        Icon(icon, contentDescription = null, tint = if (highlighted) colors.primary else colors.onSurfaceVariant)
        // weight(1f) gives the text column all the width the icon and trailing slot leave, which
        // keeps the trailing content at the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = colors.onSurface, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) {
                Text(subtitle, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        trailing()
    }
}

/** SettingRow with a trailing Switch; a click on the row reports the opposite of [checked]. */
@Composable
fun SwitchRow(
    icon: ImageVector,
    title: String,
    subtitle: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The row click passes the negated value and the switch reports its own new value, so both
    // paths hand the same target state to onCheckedChange.
    SettingRow(icon, title, subtitle, onClick = { onCheckedChange(!checked) }) {
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** One option of a single choice: a radio button, a title and an optional subtitle. */
@Composable
fun ChoiceRow(title: String, subtitle: String?, selected: Boolean, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick null, the radio button has no click handling of its own, so the row's
        // clickable is the single tap target for the whole option.
        RadioButton(selected = selected, onClick = null, modifier = Modifier.size(24.dp))
        Column(modifier = Modifier.weight(1f).padding(vertical = 6.dp)) {
            Text(title, color = colors.onSurface, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) {
                Text(subtitle, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
fun RowDivider() {
    // A divider inset 16dp on both sides to line up with the rows' content, with outlineVariant at
    // half alpha.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
    )
}

/** Segmented single choice; a tap reports the segment's index. */
@Composable
fun Segments(list: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    // Each segment's shape comes from its index and the list size, giving the outer segments
    // rounded ends. A selected value outside 0 until list.size highlights no segment.
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        list.forEachIndexed { index, label ->
            SegmentedButton(
                selected = index == selected,
                onClick = { onSelect(index) },
                shape = SegmentedButtonDefaults.itemShape(index, list.size),
                icon = {},
                label = { Text(label, maxLines = 1) },
            )
        }
    }
}
