package com.dratevel.vpn.vpn

import com.dratevel.vpn.domain.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** Applies the kill switch for [session] once the core is up; on failure the session is dropped. */
internal class StartTunnelJob(
    private val controller: VpnController,
    private val session: TunnelSession,
) {
    suspend fun runWithScope(scope: CoroutineScope) {
        controller.mutex.withLock {
            // Identity check: if a stop or a newer connect replaced the session while this job
            // waited for the mutex, the job does nothing.
            if (controller.session === session) {
                try {
                    controller.core?.let { controller.applyKillSwitch(it, session) }
                } catch (e: Throwable) {
                    // Clearing the session first makes other queued jobs for this session skip
                    // their work.
                    controller.session = null
                    controller.stopCore()
                    controller.removeKillSwitch()
                    controller.publishState(ErrorState(e.message ?: e.toString()))
                }
            }
        }
    }
}
