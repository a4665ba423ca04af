package com.dratevel.vpn.ui

import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.ErrorClassifier
import com.dratevel.vpn.domain.ErrorReason
import com.dratevel.vpn.domain.ErrorState
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.TrialState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collects trial-state pairs and triggers disconnect when the active trial is spent.
 */
internal class TrialStateCollector(
    private val lastPlan: Ref.ObjectRef<ConnectionState>,
    private val owner: MainViewModel,
) : FlowCollector<Pair<Server?, ConnectionState>> {
    override suspend fun emit(value: Pair<Server?, ConnectionState>) {
        collectPair(value)
    }

    /** Typed entry-point for the collect call site. */
    suspend fun collectPair(pair: Pair<Server?, ConnectionState>) {
        val server = pair.first
        val k = pair.second
        val isTrialError = k is ErrorState
        // The cast below runs only after the ErrorState check passes, because && short-circuits.
        val trialEnded =
            isTrialError &&
                ErrorClassifier.classify((k as ErrorState).message) ==
                    ErrorReason.TRIAL_ENDED

        // When the trial just ended, reload the shared state instead of using the cached value.
        val current: Map<Long, TrialState> =
            if (trialEnded && k !== lastPlan.element) {
                owner.trialRepo.loadServers()
            } else {
                owner.trialRepo.sharedState.value
            }
        // A server with no entry in the map counts as not spent.
        val serverSpent = server != null && current[server.subscriptionId]?.isFinished() == true
        if (serverSpent && (k is Connected || k is Connecting)) {
            Log.info("trial", "trial over: disconnecting")
            owner.connectJob?.cancel()
            owner.vpnController.disconnect()
            owner.trialDisconnectFlag.value = true
        }

        // Raise the flag the first time we see this TRIAL_ENDED error
        if (serverSpent && trialEnded && k !== lastPlan.element) {
            owner.trialDisconnectFlag.value = true
        }

        // Stored after both checks so they compare against the previous error, not this one.
        if (trialEnded) lastPlan.element = k

        // The busy state is reset only while the active server still has trial time left.
        if (!serverSpent) {
            owner.resetBusy()
        }
    }
}
