package com.dratevel.vpn.vpn

import kotlinx.coroutines.sync.withLock

internal class ScopedResourceCall(private val owner: VpnController) {
    /**
     * Holding owner.mutex keeps stopCore then removeKillSwitch in order, never interleaved with other
     * lock holders.
     */
    suspend operator fun invoke() = owner.mutex.withLock {
        owner.stopCore()
        owner.removeKillSwitch()
    }
}
