package com.dratevel.vpn.config

import kotlinx.serialization.json.JsonObject as G

/**
 * One outbound to ping, identified by its key.
 */
data class PingTarget(val key: String, val outbound: G, val preferred: Boolean)
