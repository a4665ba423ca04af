/*
 * Pings a whole chunk through one built config and completes each target's deferred with its
 * latency or null.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.PingTarget
import com.dratevel.vpn.config.XrayConfigBuilder
import kotlinx.coroutines.CompletableDeferred

internal suspend fun pingChunk(
    loader: RouteLoader,
    chunk: List<PingTarget>,
    dnsPins: Map<String, List<String>>,
    timeoutMs: Int,
    deferreds: Map<String, CompletableDeferred<Int?>>,
) {
    val pingResults = loader.controller.ping(
        XrayConfigBuilder.buildPingConfig(chunk, dnsPins),
        "https://www.gstatic.com/generate_204",
        timeoutMs,
    )
    // Result keys follow chunk order, so index 2 reads "ping-2"; a missing, null or non-positive
    // value completes as null.
    chunk.forEachIndexed { index, t ->
        deferreds.getValue(t.key).complete(pingResults?.get("ping-$index")?.takeIf { it > 0 })
    }
}
