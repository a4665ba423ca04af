package com.dratevel.vpn.config

import kotlinx.coroutines.withTimeoutOrNull

/**
 * A lookup exceeding timeoutMs yields the host with an empty list.
 */
internal suspend fun HostResolver.lookupHost(host: String): Pair<String, List<Int>> =
    host to (withTimeoutOrNull(timeoutMs) { lookupOrEmpty(host) } ?: emptyList())
