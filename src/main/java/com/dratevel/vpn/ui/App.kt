/*
 * Builds the app's root UI from MainViewModel flows. App applies theme, AMOLED flag and locale,
 * provides one HintAnchors through LocalHintAnchors, and stacks Pages, Dialogs and QrHost in a
 * single Box. Pages shows either a full-screen page that covers the tabs or the tabbed Scaffold,
 * owns the add-subscription dialog, and lastly asks HintPicker for a hint to draw over it all. The
 * add dialog opens from the floating button or from a failed add in addResult, and it closes
 * itself when a fresh Ok lands there.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Dns
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Disconnected
import com.dratevel.vpn.domain.HintAction
import com.dratevel.vpn.domain.HintPicker
import com.dratevel.vpn.domain.HintScene
import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.subscription.Failed
import com.dratevel.vpn.subscription.Ok
import com.dratevel.vpn.strings.tab_home
import com.dratevel.vpn.strings.tab_servers
import com.dratevel.vpn.strings.tab_settings
import com.dratevel.vpn.ui.theme.AnikaTheme
import org.jetbrains.compose.resources.stringResource

/**
 * The root: theme and language from the settings, the pages that cover the tabs (trial ended,
 * per-app, logs, licences, start), the tabs, the dialog host and the hint overlay.
 */
@Composable
fun App(vm: MainViewModel) {
    // Theme, AMOLED and language are collected here, so any change re-themes and re-localises the
    // whole tree.
    val theme by vm.themeChoice.collectAsState()
    val amoled by vm.isAmoled.collectAsState()
    val language by vm.selectedLanguageCode.collectAsState()
    AnikaTheme(theme, amoled) {
        ProvideAppLocale(language) {
            // Remembered so the same anchors survive recomposition and reach both the screens and
            // HintOverlay in Pages.
            val anchors = remember { HintAnchors() }
            CompositionLocalProvider(LocalHintAnchors provides anchors) {
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    Box(Modifier.fillMaxSize()) {
                        // Box draws later children on top, so dialogs and the QR host sit above
                        // the pages.
                        Pages(vm, anchors)
                        Dialogs(vm)
                        QrHost(vm)
                    }
                }
            }
        }
    }
}

@Composable
private fun Pages(vm: MainViewModel, anchors: HintAnchors) {
    val tab by vm.tab.collectAsState()
    val trialEnded by vm.trialDisconnectFlag.collectAsState()
    val perApp by vm.perAppOpen.collectAsState()
    val logs by vm.logsOpen.collectAsState()
    val licences by vm.licensesOpen.collectAsState()
    val subscriptions by vm.subscriptions.collectAsState()
    val state by vm.connectionState.collectAsState()
    val active by vm.activeSession.collectAsState()
    // simple and simpleIds together set the scene's simple flag below.
    val simple by vm.simpleMode.collectAsState()
    val simpleIds by vm.simpleIds.collectAsState()
    val seen by vm.hintsSeen.collectAsState()
    val link by vm.pendingLink.collectAsState()
    val update by vm.pendingUpdate.collectAsState()
    val elevation by vm.elevationNeeded.collectAsState()
    val killSwitchLeft by vm.killSwitchLeft.collectAsState()
    var adding by remember { mutableStateOf(false) }
    // addResult is also written here: the floating button clears it, and the add dialog below
    // closes on it.
    val addResult by vm.addResult.collectAsState()
    // A failed add that no form on screen shows (a confirmed link's import) opens the add form with it.
    LaunchedEffect(addResult) { if (addResult is Failed && tab != Tab.SETTINGS && subscriptions.isNotEmpty()) adding = true }

    // A page covers the tabs; the trial gate comes first.
    val covered = trialEnded || perApp || logs || licences || subscriptions.isEmpty()
    // Branch order sets priority, so with the trial ended and logs open, TrialEndedScreen wins.
    // The tabs appear only when no flag is set and a subscription exists.
    when {
        trialEnded -> TrialEndedScreen(vm)
        perApp -> PerAppScreen(vm, Modifier)
        logs -> LogsScreen(vm, Modifier)
        licences -> LicensesScreen(vm, Modifier)
        subscriptions.isEmpty() -> StartScreen(vm)
        else -> Scaffold(
            bottomBar = {
                NavigationBar {
                    // One item per Tab entry in declaration order; the exhaustive whens below mean
                    // Tab has exactly HOME, SERVERS and SETTINGS.
                    Tab.entries.forEach { t ->
                        NavigationBarItem(
                            selected = t == tab,
                            onClick = { vm.select(t) },
                            icon = {
                                Icon(
                                    when (t) {
                                        Tab.HOME -> Icons.Rounded.Home
                                        Tab.SERVERS -> Icons.Rounded.Dns
                                        Tab.SETTINGS -> Icons.Rounded.Settings
                                    },
                                    null,
                                )
                            },
                            label = {
                                Text(
                                    stringResource(
                                        when (t) {
                                            Tab.HOME -> Res.string.tab_home
                                            Tab.SERVERS -> Res.string.tab_servers
                                            Tab.SETTINGS -> Res.string.tab_settings
                                        },
                                    ),
                                )
                            },
                        )
                    }
                }
            },
            floatingActionButton = {
                if (tab != Tab.SETTINGS) {
                    // Shown on Home and Servers only, and tagged as the ADD hint's anchor.
                    FloatingActionButton(
                        onClick = {
                            // A form opened afresh shows no earlier result.
                            vm.addResult.value = null
                            vm.qrScanStatus.value = null
                            adding = true
                        },
                        modifier = Modifier.hintAnchor(HintAction.ADD),
                    ) {
                        AppComposables.addIconComposable()
                    }
                }
            },
        ) { padding ->
            val modifier = Modifier.padding(padding)
            // Scaffold padding keeps each screen clear of the navigation bar.
            when (tab) {
                Tab.HOME -> HomeScreen(vm, modifier)
                Tab.SERVERS -> ServersScreen(vm, modifier)
                Tab.SETTINGS -> SettingsScreen(vm, modifier)
            }
        }
    }

    // The block leaves composition when adding turns false, so each opening starts with fresh
    // remembered state.
    if (adding) {
        // Closes once this opening of the form added a subscription.
        val before = remember { vm.addResult.value }
        val result by vm.addResult.collectAsState()
        // Compares by identity, so only a result object set after opening closes the form; a
        // Failed keeps it open.
        LaunchedEffect(result) { if (result is Ok && result !== before) adding = false }
        // Dismissing closes the form without touching addResult.
        Dialog(onDismissRequest = { adding = false }) {
            Surface(Modifier.widthIn(max = 420.dp), shape = RoundedCornerShape(24.dp)) {
                Box(Modifier.padding(20.dp)) { AddForm(vm) }
            }
        }
    }

    // Hints show on the home tab only, and not while a dialog is open.
    val dialogOpen = adding || link != null || update != null || elevation || killSwitchLeft
    // The scene gives HintPicker two kinds of cover: onHome folds in covering pages and the
    // selected tab, while covered carries the dialogs.
    val hint = HintPicker.pickHint(
        seen,
        HintScene(
            onHome = !covered && tab == Tab.HOME,
            covered = dialogOpen,
            hasServer = active != null,
            connected = state is Connected,
            disconnected = state is Disconnected,
            // Home draws the simple layout, and with it the place hint's anchor, only for subscriptions in simpleIds.
            simple = simple && simpleIds.isNotEmpty(),
        ),
    )
    // HintOverlay gets the picked hint, the shared anchors and vm::hintDone as its callback.
    HintOverlay(hint, anchors, vm::hintDone)
}
