/*
 * Pairs the host with its addresses, or an empty list once timeoutMs elapses.
 */
package com.dratevel.vpn.config

import java.net.InetAddress

import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun HostResolver.lookupHost(host: String): Pair<String, List<InetAddress>> =
    host to (withTimeoutOrNull(timeoutMs) { lookupOrEmpty(host) } ?: emptyList())
