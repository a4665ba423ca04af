package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialState
import kotlinx.coroutines.CoroutineScope

/** Builds a map from each server record id to its [TrialState] (servers without a state are skipped),
 * publishes it to the repository's state and returns it. Server URLs are mapped to trial keys via [Trial.subKey]. */
internal class TrialsMapLambda(
    private val repository: TrialManager,
) : suspend (CoroutineScope) -> Map<Long, TrialState> {
    override suspend fun invoke(scope: CoroutineScope): Map<Long, TrialState> {

        // Servers are loaded once per call. A null status leaves that id out, and a repeated id
        // keeps its last status.
        val map = buildMap {
            repository.filterAllowedServers().forEach { server ->
                Trial.getStatus(repository.vpnClient, Trial.subKey(server.url))?.let { put(server.id, it) }
            }
        }
        // Published before returning, so collectors see the same map the caller gets.
        repository.stateFlow.value = map
        return map
    }
}
