/*
 * Builds the home screen as a single lazy column from many view-model flows, collected as Compose
 * state. The selected session is the value the rest hangs on: it picks the subscription, the
 * server rows, the trial card and the one server marked connected. In simple mode, the
 * subscriptions listed in simpleIds show a header and simpleItems in place of server rows. The
 * plain section then skips a subscription already shown that way. Clicks go back to the view
 * model: the lever toggles the connection, a row selects its server, and the header button opens
 * Settings.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.Disconnecting
import com.dratevel.vpn.domain.ErrorState
import com.dratevel.vpn.domain.HintAction
import com.dratevel.vpn.domain.Subscription
import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.strings.home_download
import com.dratevel.vpn.strings.home_upload
import com.dratevel.vpn.strings.status_connected
import com.dratevel.vpn.strings.status_connecting
import com.dratevel.vpn.strings.status_disconnected
import com.dratevel.vpn.strings.status_disconnecting
import com.dratevel.vpn.vpn.formatBytes
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The lever with the connection state and traffic, the connectivity check, the trial card, and
 * the servers of the selected server's subscription (in simple mode: the location choice).
 */
@Composable
fun HomeScreen(vm: MainViewModel, modifier: Modifier) {
    val state by vm.connectionState.collectAsState()
    val selected by vm.activeSession.collectAsState()
    val traffic by vm.traffic.collectAsState()
    val check by vm.checkState.collectAsState()
    val servers by vm.servers.collectAsState()
    val subscriptions by vm.subscriptions.collectAsState()
    val trials by vm.trialStates.collectAsState()
    val simple by vm.simpleMode.collectAsState()
    val simpleIds by vm.simpleIds.collectAsState()
    val choice by vm.simpleChoice.collectAsState()
    val colors = MaterialTheme.colorScheme
    // This is null when nothing is selected or no subscription has the selected id. In that case
    // the plain subscription section at the end is not added.
    val subscription = subscriptions.firstOrNull { it.id == selected?.subscriptionId }
    // The rows of the subscription the selected server belongs to; the live one is marked.
    val rows = servers.filter { it.subscriptionId == selected?.subscriptionId }
    // Holds at most one id: the selected server's id while Connected, otherwise nothing. Rows test
    // membership to mark the live server.
    val connectedIds = if (state is Connected) setOfNotNull(selected?.id) else emptySet()

    // Fixed keys ("lever", "check", "trial", "sub") and the "h"-prefixed header keys share one key
    // space with the server ids. Compose rejects duplicate keys in a lazy list, so they must stay
    // distinct.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 88.dp), // room for the add button
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item(key = "lever") {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                PowerLever(
                    state = state,
                    // Nothing to connect to without a server; a running disconnect cannot be interrupted.
                    enabled = selected != null && state !is Disconnecting,
                    onClick = vm::toggleConnection,
                    modifier = Modifier.padding(top = 12.dp).hintAnchor(HintAction.CONNECT),
                    height = 124.dp,
                )
                Text(
                    stringResource(statusText(state)),
                    color = if (state is Connected) colors.primary else colors.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
                // The line is added only when simpleServerText returns a value.
                simpleServerText(vm)?.let { Text(it, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium) }
                (state as? ErrorState)?.let {
                    Text(it.message, color = colors.error, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
                }
                // Traffic figures while connected.
                val sample = traffic
                // `sample` is a local copy, so the null check smart-casts it for the two Text
                // calls.
                if (state is Connected && sample != null) {
                    Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                        Text(stringResource(Res.string.home_download) + " " + formatBytes(sample.rxBytes), style = MaterialTheme.typography.bodyMedium)
                        Text(stringResource(Res.string.home_upload) + " " + formatBytes(sample.txBytes), style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }

        item(key = "check") {
            Box(Modifier.hintAnchor(HintAction.CHECK)) {
                CheckRow(check, vm::checkConnection)
            }
        }

        // The trial card of the selected server's subscription, while it is a trial.
        selected?.subscriptionId?.let { trials[it] }?.let { trial ->
            item(key = "trial") { TrialCard(trial) }
        }

        // Simple mode: the subscriptions it can serve offer location, protocol and P2P instead of
        // their server rows.
        val simpleSubs = if (simple) subscriptions.filter { it.id in simpleIds } else emptyList()
        // Each simple subscription gets its header, then its own servers. It also gets the shared
        // choice, a flag saying whether it holds the selection, and the connected ids.
        simpleSubs.forEach { sub ->
            item(key = "h${sub.id}") { SubscriptionHeader(sub, vm) }
            // The choice applies to the subscription of the selected server only.
            simpleItems(this, sub.id, servers.filter { it.subscriptionId == sub.id }, choice, selected?.subscriptionId == sub.id, connectedIds, vm)
        }

        // The `!in` test keeps the selected subscription from being listed twice when simple mode
        // already shows it. With simple mode off, simpleSubs is empty, so any found subscription
        // shows here.
        if (subscription != null && subscription !in simpleSubs) {
            item(key = "sub") { SubscriptionHeader(subscription, vm) }
            items(rows, key = { it.id }) { server ->
                // Matching is by id; with no selection no row is selected.
                ServerRow(server, server.id == selected?.id, null, server.id in connectedIds) { vm.selectServer(server) }
            }
        }
    }
}

/** The label of a connection state, on Home and in the tray popup. */
internal fun statusText(state: ConnectionState): StringResource = when (state) {
    is Connected -> Res.string.status_connected
    // Connecting and Disconnecting are matched by equality, not by type. Anything else, an
    // ErrorState included, falls through to the disconnected label.
    Connecting -> Res.string.status_connecting
    Disconnecting -> Res.string.status_disconnecting
    else -> Res.string.status_disconnected
}

@Composable
private fun SubscriptionHeader(subscription: Subscription, vm: MainViewModel) {
    // The header is capped at 640 dp and fills narrower widths. Its title column takes the space
    // left by the icon and the button.
    Row(
        modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth().padding(top = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HomeScreenComposables.iconComposable()
        Column(Modifier.weight(1f)) {
            ProvideTextStyle(MaterialTheme.typography.labelSmall) { HomeScreenComposables.subscriptionLabelComposable() }
            // The title is kept to one line and falls back from the user's title to the
            // subscription title, then to its URL.
            Text(subscription.userTitle ?: subscription.title ?: subscription.url, maxLines = 1, style = MaterialTheme.typography.titleSmall)
        }
        // Subscriptions are managed in the settings.
        TextButton(onClick = { vm.select(Tab.SETTINGS) }, content = { HomeScreenComposables.settingsButtonTextComposable() })
    }
}
