package com.dratevel.vpn.vpn

import kotlinx.coroutines.sync.withLock

/** Stops the service while holding the service mutex. */
internal class LockedServiceStop(private val service: VpnController) {
    suspend fun runSuspend() {
        // Holding the service mutex keeps the stop from overlapping other work under the same
        // lock.
        service.mutex.withLock { service.stopCore() }
    }
}
