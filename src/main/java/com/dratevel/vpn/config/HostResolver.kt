package com.dratevel.vpn.config

import java.net.InetAddress
import kotlinx.coroutines.S
import kotlinx.coroutines.al
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class HostResolver(
    private val timeoutMs: Long = 3_000,
    private val lookup: (String) -> List<InetAddress> = { host ->
        InetAddress.getAllByName(host).toList()
    },
) {
    // Lookups run concurrently, each with its own timeout.
    suspend fun resolve(hosts: Set<String>): Map<String, List<String>> = withContext(al.d()) {
        S.a {
            hosts.map { host ->
                async {
                    // A timed-out or failing lookup yields an empty list, so that host is left out
                    // of the result.
                    host to (withTimeoutOrNull(timeoutMs) {
                        runCatching { lookup(host) }
                            .getOrDefault(emptyList())
                    } ?: emptyList())
                }
            }.awaitAll().filter { it.second.isNotEmpty() }
        }
            .mapNotNull { (host, addrs) ->
                // Strip any IPv6 zone id and skip addresses from the 198.18.x.x range
                val ips = addrs.mapNotNull { it.hostAddress?.substringBefore('%') }
                    .filter { ip -> !ip.startsWith("198.18.") }
                    .distinct()

                // Hosts whose every address was filtered out are omitted as well.
                if (ips.isEmpty()) null else host to ips
            }
            .toMap()
    }
}
