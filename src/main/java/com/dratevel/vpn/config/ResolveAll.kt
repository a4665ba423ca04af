/*
 * Starts one async lookup per host and awaits all; results follow the set's iteration order.
 */
package com.dratevel.vpn.config

import java.net.InetAddress

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun HostResolver.resolveAll(hosts: Set<String>): List<Pair<String, List<InetAddress>>> =
    coroutineScope { hosts.map { host -> async { lookupHost(host) } }.awaitAll() }
