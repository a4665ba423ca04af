/*
 * Resolves a set of host names on the IO dispatcher into a map from each host to its distinct
 * textual addresses. Hosts whose lookup result is empty, or becomes empty after filtering, are
 * left out of the map.
 */
package com.dratevel.vpn.config

import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HostResolver(
    internal val timeoutMs: Long = 3_000,
    internal val lookup: (String) -> List<InetAddress> = { host ->
        InetAddress.getAllByName(host).toList()
    },
) {
    suspend fun resolve(hosts: Set<String>): Map<String, List<String>> = withContext(Dispatchers.IO) {
        resolveAll(hosts).filter { it.second.isNotEmpty() }
            .mapNotNull { (host, addrs) ->
                // Strip any IPv6 zone id and skip addresses from the 198.18.x.x range
                val ips = addrs.mapNotNull { it.hostAddress?.substringBefore('%') }
                    .filter { ip -> !ip.startsWith("198.18.") }
                    .distinct()

                // A host whose addresses were all filtered out gets no entry, so callers never see
                // an empty list.
                if (ips.isEmpty()) null else host to ips
            }
            .toMap()
    }
}
