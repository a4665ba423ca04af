package com.dratevel.vpn.vpn

import com.dratevel.vpn.domain.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** Connects the core for [session]; on error the session is dropped and the error published. */
internal class ConnectTunnelJob(
    private val controller: VpnController,
    private val session: TunnelSession,
) {
    suspend fun runWithScope(scope: CoroutineScope) {
        controller.mutex.withLock {
            // A stale session must not connect over the newer one.
            if (controller.session !== session) return
            val err = controller.startTunnel(session)
            // The error is published only if this session is still current after connect returns.
            if (err != null && controller.session === session) {
                controller.session = null
                controller.removeKillSwitch()
                controller.publishState(ErrorState(err))
            }
        }
    }
}
