package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.dratevel.vpn.vpn.pickBestServer

internal class ConnectJob(val owner: MainViewModel) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // Captured so the finally block can check whether connectJob still points at
        // this job.
        val job = scope.coroutineContext[Job]
        try {
            val server = pickBestServer(
                owner.subscriptionRepo, owner.prefs, owner.routeLoader,
            )
            // Returning here still runs the finally block, so the busy flag is cleared.
            if (server == null) {
                return
            }

            owner.connectWithDelay(server, 2500L)
        } finally {
            // Leave the flag alone while a newer job that replaced this one is still running.
            if (owner.connectJob !== job) {
                if (owner.connectJob?.isActive != true) {
                    owner.busyFlag.value = false
                }
            } else {
                owner.busyFlag.value = false
            }
        }
    }
}
