/*
 * Lists the view model's servers in a searchable lazy column: one section of favourites from all
 * subscriptions, then one section per subscription with its other servers and a ping button or
 * spinner in the header. The query filters names before any section is built, and a note replaces
 * the list when there are no servers or no matches. ServerLine pairs each ServerRow with a star
 * that toggles the favourite, and a tap on a row selects that server through the view model.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.empty_servers
import com.dratevel.vpn.strings.fav_add
import com.dratevel.vpn.strings.fav_remove
import com.dratevel.vpn.strings.favourites
import com.dratevel.vpn.strings.nothing_found
import com.dratevel.vpn.strings.ping
import com.dratevel.vpn.strings.search_clear
import com.dratevel.vpn.strings.search_servers
import org.jetbrains.compose.resources.stringResource

/** Servers by subscription, favourites first, with a search field. */
@Composable
fun ServersScreen(vm: MainViewModel, modifier: Modifier) {
    val servers by vm.servers.collectAsState()
    val subscriptions by vm.subscriptions.collectAsState()
    val selected by vm.activeSession.collectAsState()
    val state by vm.connectionState.collectAsState()
    val pinging by vm.pinging.collectAsState()
    // rememberSaveable keeps the query when the screen is recreated, for example on rotation.
    var query by rememberSaveable { mutableStateOf("") }
    val listState = rememberLazyListState()
    // Only the selected server can count as connected, and only while the state is Connected;
    // otherwise no row gets the highlighted dot.
    val connectedIds = if (state is Connected) setOfNotNull(selected?.id) else emptySet()
    // Used as the LaunchedEffect key below, so the scroll check runs again each time the number of
    // favourites changes.
    val favouriteCount = servers.count { it.favourite }

    // A new favourite moves to the top: scroll there when the list is near the top anyway.
    LaunchedEffect(favouriteCount) { ScrollToTopIfNeeded(favouriteCount > 0, listState).runSuspend(this) }

    Column(modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 12.dp),
            placeholder = { Text(stringResource(ResourceRegistry.search_servers)) },
            leadingIcon = { Icon(Icons.Rounded.Search, null) },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    IconButton(onClick = { query = "" }) {
                        Icon(Icons.Rounded.Close, stringResource(ResourceRegistry.search_clear))
                    }
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 88.dp), // room for the add button
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With no servers at all, only the empty note is emitted and the rest of the list
            // builder is skipped.
            if (servers.isEmpty()) {
                item(key = "empty") { showNote(stringResource(Res.string.empty_servers)) }
                return@LazyColumn
            }
            // A query of only spaces counts as empty.
            val trimmed = query.trim()
            // Matching is a case-insensitive substring test, so a query of " ber " becomes "ber"
            // and matches "Berlin".
            val shown = servers.filter { trimmed.isEmpty() || it.name.contains(trimmed, ignoreCase = true) }
            if (shown.isEmpty()) {
                item(key = "none") { showNote(stringResource(ResourceRegistry.nothing_found)) }
                return@LazyColumn
            }
            // A row is selected when its id equals the active server's id, and connected when its
            // id is in connectedIds.
            val row: @Composable (Server) -> Unit = { server ->
                ServerLine(server, server.id == selected?.id, server.id in connectedIds, vm)
            }
            val favourites = shown.filter { it.favourite }
            if (favourites.isNotEmpty()) {
                item(key = "fav") { showListTitle(stringResource(Res.string.favourites)) }
                // Keys must be unique across the whole list, so favourite rows use an f prefix,
                // subscription headers s and other rows r; the third argument is the content type
                // from ServerSectionHeaderFactory.
                items(favourites.size, { "f${favourites[it].id}" }, ServerSectionHeaderFactory(ServerSectionLabelProvider, favourites)) { row(favourites[it]) }
            }
            // Sections follow the order of the subscriptions list, each holding that
            // subscription's matching servers that are not favourites.
            subscriptions.forEach { sub ->
                // Auto rows first; favourites stand in their own section above.
                val rows = shown.filter { it.subscriptionId == sub.id && !it.favourite }.sortedWith(AutoFirstComparator())
                // A subscription with no matching rows gets no header; return@forEach moves on to
                // the next subscription.
                if (rows.isEmpty()) return@forEach
                item(key = "s${sub.id}") {
                    Row(Modifier.widthIn(max = 640.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // The header falls back from the user's title to the subscription's title
                        // and then to its URL.
                        Box(Modifier.weight(1f)) { showListTitle(sub.userTitle ?: sub.title ?: sub.url) }
                        // pinging holds server ids: the header spins while any of its servers is pinged.
                        if (servers.any { it.subscriptionId == sub.id && it.id in pinging }) {
                            // The check above looks at all servers, not only the filtered ones, so
                            // the spinner also shows when the search hides them.
                            CircularProgressIndicator(Modifier.padding(12.dp).size(20.dp), strokeWidth = 2.dp)
                        } else {
                            // Pinging starts for the whole subscription, by its id.
                            IconButton(onClick = { vm.pingSubscription(sub.id) }) {
                                Icon(Icons.Rounded.Speed, stringResource(ResourceRegistry.ping))
                            }
                        }
                    }
                }
                // These rows use ServerSectionTypeFactory for their content type, unlike the
                // favourites above.
                items(rows.size, { "r${rows[it].id}" }, ServerSectionTypeFactory(ServerSectionLabelProvider, rows)) { row(rows[it]) }
            }
        }
    }
}

/**
 * Wraps ServerRow with no subtitle; tapping the row selects the server, and the star sends the
 * opposite of its current favourite flag.
 */
@Composable
private fun ServerLine(server: Server, selected: Boolean, connected: Boolean, vm: MainViewModel) {
    Row(Modifier.widthIn(max = 640.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) {
            ServerRow(server, selected, null, connected) { vm.selectServer(server) }
        }
        IconButton(onClick = { vm.setFavourite(server, !server.favourite) }) {
            Icon(
                if (server.favourite) Icons.Rounded.Star else Icons.Rounded.StarBorder,
                stringResource(if (server.favourite) Res.string.fav_remove else Res.string.fav_add),
                tint = if (server.favourite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Section title capped at the same 640 dp width as the rows so it lines up with them.
 */
@Composable
private fun showListTitle(title: String) {
    Text(
        title,
        modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth().padding(start = 4.dp, top = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * Note shown alone in the list when there are no servers or no matches.
 */
@Composable
private fun showNote(text: String) {
    Text(
        text,
        modifier = Modifier.padding(top = 24.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}
