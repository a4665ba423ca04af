/*
 * Builds the simple-mode server UI: a one-line summary of the current choice, and the lazy-list
 * rows for picking a protocol, P2P and a location within one subscription. The summary takes the
 * location that ServerSelector resolves from the choice, falls back to the fastest label, then
 * appends the protocol and a P2P tag. The list builder adds a controls card, a Fastest row and one
 * row per visible location group. Picks go to MainViewModel together with the subscription id, so
 * the view model holds the choice and these functions only render it.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.HintAction
import com.dratevel.vpn.domain.Protocol
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.ServerLocation
import com.dratevel.vpn.domain.ServerSelector
import com.dratevel.vpn.domain.SimpleChoice
import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.simple_fastest
import com.dratevel.vpn.strings.simple_p2p
import com.dratevel.vpn.strings.simple_p2p_text
import com.dratevel.vpn.strings.simple_proto
import com.dratevel.vpn.strings.simple_proto_auto
import com.dratevel.vpn.strings.simple_proto_auto_text
import com.dratevel.vpn.strings.simple_proto_text
import org.jetbrains.compose.resources.stringResource

/**
 * Joins the display country name and the short name with a middle dot when a country code exists;
 * otherwise the raw location key is shown as the label.
 */
fun locationLabel(location: ServerLocation): String =
    location.countryCode()?.let { displayCountryName(it) + " \u00b7 " + location.shortName() } ?: location.key

@Composable
fun simpleServerText(
    rows: List<Server>,
    choice: SimpleChoice,
    selected: Server?,
    connected: Boolean
): String {
    // The resolved code is matched against the location group keys; when no group has that key,
    // the place falls back to the fastest label.
    val code = ServerSelector.resolveLocation(rows, choice)
    val place = ServerSelector.groupByLocation(rows).firstOrNull { it.key == code }?.let { locationLabel(it) }
        ?: stringResource(ResourceRegistry.simple_fastest)
    // Without an explicit protocol choice, the connected server's protocol is shown.
    val protocol = choice.protocol
        ?: selected?.takeIf { connected }?.let { ServerSelector.protocolOf(it) }
    // Null parts are dropped before joining, so a choice with no protocol and P2P on, while
    // disconnected, yields just the place label and then "P2P", separated by a middle dot.
    return listOfNotNull(place, protocol?.label, "P2P".takeIf { choice.p2p }).joinToString(" \u00b7 ")
}

/**
 * The current choice that names the server (Home, tray popup) while simple mode serves the
 * selected server's subscription; null otherwise.
 */
@Composable
fun simpleServerText(vm: MainViewModel): String? {
    // Every flow is collected before the early return, so this composable is recomposed when, for
    // example, simple mode or the simple subscription set changes.
    val selected by vm.activeSession.collectAsState()
    val simple by vm.simpleMode.collectAsState()
    val simpleIds by vm.simpleIds.collectAsState()
    val servers by vm.servers.collectAsState()
    val choice by vm.simpleChoice.collectAsState()
    val state by vm.connectionState.collectAsState()
    // A summary is returned only when a session is selected, simple mode is on and that session's
    // subscription is in simpleIds; otherwise the caller gets null.
    val subId = selected?.subscriptionId?.takeIf { simple && it in simpleIds } ?: return null
    return simpleServerText(servers.filter { it.subscriptionId == subId }, choice, selected, state is Connected)
}

/**
 * Appends three kinds of items to the list for one subscription: a controls card, the Fastest row
 * and a row per visible location group. Each key is prefixed and carries subId, so the items of
 * several subscriptions can share one list.
 */
fun simpleItems(
    items: LazyListScope,
    subId: Long,
    raw: List<Server>,
    choice: SimpleChoice,
    enabled: Boolean,
    selected: Set<Long>,
    viewModel: MainViewModel
) {
    // While disabled, the location part of the choice is ignored.
    val effectiveChoice = if (enabled) choice else SimpleChoice(protocol = choice.protocol, p2p = choice.p2p)
    // The resolved location the simple choice currently points at. Only meaningful while enabled.
    val activeCode: String? =
        if (enabled) ServerSelector.resolveLocation(raw, effectiveChoice) else null

    // Protocols and the P2P flag are computed inside the item, while that item is composed, from
    // the same raw list as the rows below.
    items.item(key = "sc$subId") {
        val protocols = ServerSelector.availableProtocols(raw)
        // The P2P switch is offered only when at least one location group is made up entirely of
        // P2P servers.
        val hasP2p = ServerSelector.groupByLocation(raw).any { it.allP2p() }
        SimpleControls(
            protocols = protocols,
            choice = effectiveChoice,
            hasP2p = hasP2p,
            onProto = { viewModel.switchProtocol(subId, it) },
            onP2p = { viewModel.switchP2p(subId, it) },
        )
    }

    // When disabled, activeCode is null, so the equality test below is false and the Fastest row
    // is never shown as selected.
    items.item(key = "sa$subId") {
        // "Fastest" row: stands for automatic placement; clicking it clears the location.
        val auto = raw.firstOrNull { it.isAuto }?.takeIf { !effectiveChoice.p2p }
        // With P2P on, the auto server is skipped and the Fastest row instead reflects every
        // server in the visible groups, both for its ping and for its highlight.
        val autoLocations = auto?.let { listOf(it) }
            ?: ServerSelector.visibleGroups(raw, effectiveChoice.p2p).flatMap { it.servers }
        // A display-only Server with id -1 is built for this row. Its ping is the best positive
        // ping of the servers it stands for.
        Box(Modifier.hintAnchor(HintAction.PLACE)) {
            ServerRow(
                server = Server(
                    -1L,
                    subId,
                    stringResource(ResourceRegistry.simple_fastest),
                    true,
                    "",
                    minPositivePing(autoLocations),
                    false,
                ),
                selected = activeCode == "",
                highlighted = autoLocations.any { it.id in selected },
                onClick = { viewModel.switchPlace(subId, "") },
            )
        }
    }

    // The groups are filtered by the effective P2P flag, the same filter that the Fastest row used
    // when P2P is on.
    val groups = ServerSelector.visibleGroups(raw, effectiveChoice.p2p)
    items.items(groups, key = { "sl$subId-${it.key}" }) { location ->
        SimpleLocationRow(location, subId, activeCode, viewModel, effectiveChoice, selected)
    }
}

// Minimum positive ping among the given servers; -1 when pings exist but none is
// positive, and null when no server reports a ping.
fun minPositivePing(serversList: List<Server>): Int? {
    val pings = serversList.mapNotNull { it.pingMs }
    // Worked cases: pings [null, 0, 40, 25] give 25; [0] gives -1 because pings exist but none is
    // positive; [null] gives null because no server reports a ping.
    return pings.filter { it > 0 }.minOrNull() ?: if (pings.isEmpty()) null else -1
}

/**
 * Draws a card with a protocol dropdown and, when P2P servers exist, a P2P switch. Both report
 * changes only through the callbacks, and choice is read solely for display.
 */
@Composable
private fun SimpleControls(
    protocols: List<Protocol>,
    choice: SimpleChoice,
    hasP2p: Boolean,
    onProto: (Protocol?) -> Unit,
    onP2p: (Boolean) -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    // The width is capped at 560dp so the card does not stretch across wide screens.
    Card(
        modifier = Modifier.fillMaxWidth().widthIn(max = 560.dp).padding(bottom = 4.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surfaceContainer),
        border = BorderStroke(1.dp, colors.outlineVariant.copy(alpha = 0.6f)),
    ) {
        Column(Modifier.padding(vertical = 4.dp)) {
            // The Box gives the dropdown an anchor; the expanded state is remembered inside it, so
            // the menu's open or closed state is local to this card.
            Box {
                var expanded by remember { mutableStateOf(false) }
                SettingRow(
                    Icons.Rounded.Tune,
                    stringResource(Res.string.simple_proto),
                    if (choice.protocol != null) stringResource(Res.string.simple_proto_text)
                    else stringResource(Res.string.simple_proto_auto_text),
                    onClick = { expanded = true },
                ) {
                    // Shows the chosen protocol's label, or the auto text when the protocol is
                    // null.
                    Text(
                        choice.protocol?.label ?: stringResource(Res.string.simple_proto_auto),
                        style = MaterialTheme.typography.labelLarge,
                        color = colors.primary,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Icon(
                        Icons.Rounded.KeyboardArrowDown,
                        contentDescription = null,
                        tint = colors.onSurfaceVariant,
                    )
                }
                // The menu item that equals the current choice, including the null auto entry, is
                // drawn semibold in the primary color. A click closes the menu before the
                // selection is reported.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    shape = RoundedCornerShape(16.dp),
                    containerColor = colors.surfaceContainerHigh,
                    border = BorderStroke(1.dp, colors.outlineVariant),
                ) {
                    // The leading null entry stands for the automatic protocol.
                    (listOf<Protocol?>(null) + protocols).forEach { p ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    p?.label ?: stringResource(Res.string.simple_proto_auto),
                                    fontWeight = if (p == choice.protocol) FontWeight.SemiBold else FontWeight.Normal,
                                    color = if (p == choice.protocol) colors.primary else colors.onSurface,
                                )
                            },
                            onClick = {
                                expanded = false
                                onProto(p)
                            },
                        )
                    }
                }
            }
            // The divider is shown only together with the switch, so the card never ends with a
            // lone divider.
            if (hasP2p) {
                RowDivider()
                SwitchRow(
                    Icons.Rounded.Share,
                    stringResource(Res.string.simple_p2p),
                    stringResource(Res.string.simple_p2p_text),
                    choice.p2p,
                    onP2p,
                )
            }
        }
    }
}
