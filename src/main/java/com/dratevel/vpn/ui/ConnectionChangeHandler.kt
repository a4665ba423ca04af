/*
 * Saves the chosen server as the stored selection. If the tunnel is connected or connecting, it
 * cancels the owner's pending selection job, records the caller's job in its place, then
 * reconnects through connectWithDelay.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.Server
import kotlinx.coroutines.CoroutineScope

/** Handles re-selecting a server: persists whatever is picked and reconnects if the tunnel is live. */
internal class ConnectionChangeHandler(
    private val owner: MainViewModel,
    private val connection: Server,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        owner.prefs.setSelectedServer(connection.subscriptionId, connection.name)
        val state = owner.connectionState.value
        if (state is Connected || state is Connecting) {
            owner.selectionJob?.cancel()
            // Storing this job lets the next re-selection cancel this reconnect.
            owner.selectionJob = scope.coroutineContext[kotlinx.coroutines.Job]
            owner.connectWithDelay(connection)
        }
    }
}
