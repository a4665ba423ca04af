/*
 * Runs the controller's fetchStatus as a suspend step in a coroutine.
 */
package com.dratevel.vpn.vpn

import kotlinx.coroutines.CoroutineScope

class FetchStatusStep(private val service: VpnController) {

    suspend fun CoroutineScope.runSuspend() {
        service.fetchStatus()
    }
}
