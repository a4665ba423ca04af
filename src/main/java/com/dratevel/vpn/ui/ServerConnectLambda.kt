/*
 * Carries a view model and a server; runWith hands that server to connectWithDelay.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server
import kotlinx.coroutines.CoroutineScope

internal class ServerConnectLambda(
    private val owner: MainViewModel,
    private val server: Server
) {
    suspend fun runWith(scope: CoroutineScope) {
        owner.connectWithDelay(server)
    }

}
