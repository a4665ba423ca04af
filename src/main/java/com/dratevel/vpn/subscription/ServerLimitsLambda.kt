package com.dratevel.vpn.subscription

import com.dratevel.vpn.bridge.Server
import com.dratevel.vpn.domain.ServerLimits
import com.dratevel.vpn.domain.TrafficLimit

/**
 * Maps each stored row to its domain server, with the first of its subscription's limits that matches it.
 */
internal val applyServerLimits: suspend (List<Server>, Map<Long, List<TrafficLimit>>) -> List<com.dratevel.vpn.domain.Server> =
    { servers, limits ->
        servers.map { row ->
            val server = row.toConfig()
            // Servers whose subscription has no known limits get an empty list.
            server.copy(limit = ServerLimits.findLimit(server, limits[server.subscriptionId] ?: emptyList()))
        }
    }
