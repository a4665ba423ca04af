package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.jvm.internal.Ref

/**
 * Watches the shared trial-state stream and reacts when the active trial is spent.
 *
 * We do this by watching three flows together: the shared per-server trial
 * state, the active session, and the connection state. When the active server
 * is finished AND we are still Connected/Connecting, we cancel the running
 * trial job and call disconnect().
 */
internal class TrialWatcher(
    private val owner: MainViewModel,
) {
    suspend fun CoroutineScope.runIn() {
        // lastPlan outlives each emission so the collector can tell a repeated error state from a
        // fresh one.
        val lastPlan = Ref.ObjectRef<ConnectionState>()
        // combine waits until all three flows have emitted once, then re-emits whenever any of
        // them changes.
        combine(owner.trialRepo.sharedState, owner.activeSession, owner.vpnController.state) {
                    map,
                    server,
                    state,
                ->
                    PlanAccountCombiner().combine(map, server, state)
                }
                .collect(TrialStateCollector(lastPlan, owner))
    }
}
