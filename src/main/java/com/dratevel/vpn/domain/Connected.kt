/*
 * Connection state for an active link, with a server name and an epoch-millisecond start time.
 */
package com.dratevel.vpn.domain

data class Connected(val serverName: String, val sinceEpochMs: Long) : ConnectionState
