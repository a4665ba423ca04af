package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

internal class ServerListCollector(
    private val owner: MainViewModel,
) {
    suspend fun CoroutineScope.runIn() {
        // Each received list switches to the servers tab; the loop ends when the channel closes.
        // consumeEach cancels the subscription when the loop ends, also on cancellation or failure.
        owner.serverChannel.openSubscription().consumeEach { servers ->
            owner.tab.value = Tab.SERVERS
            owner.servers.value = servers
        }
    }
}
