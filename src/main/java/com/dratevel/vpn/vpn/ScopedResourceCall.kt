package com.dratevel.vpn.vpn

import kotlinx.coroutines.sync.withLock

internal class ScopedResourceCall(private val owner: VpnController) {
    /**
     * Holding owner.mutex keeps idleState then isStopping in order, never interleaved with other
     * lock holders.
     */
    suspend operator fun invoke() = owner.mutex.withLock {
        idleState(owner)
        isStopping(owner)
    }
}
