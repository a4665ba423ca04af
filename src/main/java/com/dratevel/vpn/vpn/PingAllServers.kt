/*
 * Pings all target chunks in parallel and reduces the results to one best ping per server. Chunk
 * jobs complete shared deferreds keyed by target key, and the per-server jobs await those same
 * deferreds.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.config.PingTarget
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.pingAllServers(
    chunks: Collection<List<PingTarget>>,
    servers: Map<Server, List<PingTarget>>,
    loader: RouteLoader,
    dnsPins: Map<String, List<String>>,
    timeoutMs: Int,
    deferreds: Map<String, CompletableDeferred<Int?>>,
): Map<Long, Int> {

    // Chunk jobs return nothing; their results reach the server jobs only through the deferreds.
    chunks.forEach { chunk ->
        launch { pingChunk(loader, chunk, dnsPins, timeoutMs, deferreds) }
    }

    // Servers whose targets all failed yield null and are dropped, so the map keys only answering
    // server ids.
    return servers.map { (server, servTargets) ->
        async { resolveServerPing(servTargets, loader, server, deferreds) }
    }.awaitAll().filterNotNull().toMap()
}
