package com.dratevel.vpn.config

import kotlinx.serialization.json.JsonObject

/**
 * One outbound to ping, identified by its key.
 */
data class PingTarget(val key: String, val outbound: JsonObject, val preferred: Boolean)
