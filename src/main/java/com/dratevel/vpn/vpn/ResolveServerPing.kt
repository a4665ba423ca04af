/*
 * Awaits every ping of one server, keeps the fastest, saves it and drops the server id from
 * loader._routes.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.PingTarget
import com.dratevel.vpn.domain.Server
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.update

internal suspend fun resolveServerPing(
    targets: List<PingTarget>,
    loader: RouteLoader,
    server: Server,
    deferreds: Map<String, CompletableDeferred<Int?>>,
): Pair<Long, Int>? {
    // getValue throws if a target key has no deferred.
    val pingTimes = targets
        .map { it to deferreds.getValue(it.key).await() }
        .filter { it.second != null }
    // Use only preferred targets when any of them answered
    val preferred = pingTimes.filter { it.first.preferred }
        .ifEmpty { pingTimes }

    // Preferred answers 80 and 120 give 80; with no answers, -1 is saved and null returned.
    val bestPingTime = preferred.minOfOrNull { it.second!! }
    loader.settings.savePing(server.id, bestPingTime ?: -1)
    loader._routes.update { it - server.id }
    return bestPingTime?.let { server.id to it }
}
