/*
 * Renders a location as one list row. Its servers are narrowed to the filter's protocol and
 * collapsed into a synthetic Server, which is passed to ServerRow. The row is selected when its
 * key equals selectedKey and highlighted when a kept server id is active. A click runs a
 * remembered ConnectAction.
 */
package com.dratevel.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.ServerLocation
import com.dratevel.vpn.domain.ServerSelector
import com.dratevel.vpn.domain.SimpleChoice

@Composable
internal fun androidx.compose.foundation.lazy.LazyItemScope.SimpleLocationRow(
    item: ServerLocation,
    rowSubscriptionId: Long,
    selectedKey: String?,
    controller: MainViewModel,
    filter: SimpleChoice,
    activePlaceIds: Set<Long>,
) {
    val filtered = item.servers.filter { server ->
        filter.protocol == null || ServerSelector.protocolOf(server) == filter.protocol
    }
    // When no server matches the protocol, all of the location's servers are used. A location
    // holding only other protocols therefore still shows a ping.
    val servers = if (filtered.isEmpty()) item.servers else filtered

    val itemTag = listOfNotNull(item.flag, locationLabel(item)).joinToString(" ")

    val ping = minPositivePing(servers)
    // Taken from the unfiltered list: the first server with a non-null limit supplies the cap.
    val overloadCap = item.servers.firstNotNullOfOrNull { it.limit }

    // A synthetic row server whose id is -1 and whose subscription id is rowSubscriptionId.
    val synthServer = Server(
        id = -1L,
        subscriptionId = rowSubscriptionId,
        name = itemTag,
        isAuto = false,
        protocol = if (item.allP2p()) "P2P" else "",
        pingMs = ping,
        favourite = false,
        limit = overloadCap,
    )

    val isRowSelected = selectedKey == item.key
    val hasActiveConn = servers.any { it.id in activePlaceIds }

    // Rebuilt only when the controller, subscription id or item changes.
    val onConnectClick = remember(controller, rowSubscriptionId, item) {
        ConnectAction(controller, rowSubscriptionId, item)
    }

    ServerRow(
        server = synthServer,
        selected = isRowSelected,
        highlighted = hasActiveConn,
        onClick = onConnectClick,
    )
}
