package com.dratevel.vpn.vpn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

// After a short delay, checks the core's kill switch state under the controller lock
class KillSwitchCheck(private val service: VpnController) {

    suspend fun CoroutineScope.runSuspend() {
        delay(1500)

        // Under the lock, service.core is loaded and stored by one caller at a time.
        service.mutex.withLock {
            // -1 marks a failed read or a failed core load, so the snapshot is kept.
            val flags = runCatching {
                (service.core ?: WindowsNetworkHelper.loadCore().also { service.core = it }).AnikaKillSwitchState()
            }.getOrDefault(-1)
            if (flags >= 0 && flags and 2 == 0) {
                // State was read and bit 2 is clear: drop the marker file.
                service.killSwitchFile.delete()
            } else if (service.session == null) {
                // Otherwise, with no active session, show the kill switch banner.
                service._killSwitchState.value = true
                service.log("kill switch left by a failed run")
            }
        }
    }
}
