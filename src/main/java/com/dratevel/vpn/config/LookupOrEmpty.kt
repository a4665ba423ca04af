/*
 * Calls lookup inside runInterruptible so cancellation interrupts its thread; thrown exceptions
 * become an empty list.
 */
package com.dratevel.vpn.config

import java.net.InetAddress

import kotlinx.coroutines.runInterruptible

internal suspend fun HostResolver.lookupOrEmpty(host: String): List<InetAddress> =
    runInterruptible { runCatching { lookup(host) }.getOrDefault(emptyList()) }
