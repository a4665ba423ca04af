package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialState
import kotlinx.coroutines.CoroutineScope

/** Builds a map from each server record id to its [TrialState] (servers without a state are skipped),
 * publishes it to the repository's state and returns it. Server URLs are mapped to trial keys via [Trial.subKey]. */
internal class TrialsMapLambda(
    private val repository: TrialRepository,
) : suspend (CoroutineScope) -> Map<Long, TrialState> {
    override suspend fun invoke(scope: CoroutineScope): Map<Long, TrialState> {

        // Servers are loaded once per call. A null status leaves that id out, and a repeated id
        // keeps its last status.
        val map = buildMap {
            TrialRepository.loadServersFor(repository).forEach { server ->
                Trial.instance.getStatus(TrialRepository.clientOf(repository), Trial.instance.subKey(server.url))?.let { put(server.id, it) }
            }
        }
        // Published before returning, so collectors see the same map the caller gets.
        TrialRepository.getStateFlowOf(repository).value = map
        return map
    }
}
