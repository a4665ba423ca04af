package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope

internal class ServerListCollector(
    private val owner: MainViewModel,
) {
    suspend fun CoroutineScope.runIn() {
        // Each received list switches to the servers tab; the loop ends when the channel closes.
        for (servers in owner.serverChannel.openSubscription()) {
            owner.tab.value = Tab.SERVERS
            owner.servers.value = servers
        }
    }
}
