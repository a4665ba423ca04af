package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server

/**
 * Picks initial server selection: if stored selection matches - use it, else first available.
 */
internal class ConnectionMatcher {
    suspend fun runSuspend(servers: List<Server>, selected: Pair<Long, String>?): Server? {
        // A stored choice must match both subscription id and name; an empty list gives null.
        return servers.firstOrNull {
            selected != null && it.subscriptionId == selected.first && it.name == selected.second
        } ?: servers.firstOrNull()
    }
}
