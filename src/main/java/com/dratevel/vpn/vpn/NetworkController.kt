package com.dratevel.vpn.vpn

/**
 * outboundInterface and reset default to no-ops; resolve and ping must be implemented.
 */
interface NetworkController {
    suspend fun resolve(hosts: Set<String>): Map<String, List<String>>
    suspend fun outboundInterface(): String? = null
    suspend fun ping(config: String, url: String, timeoutMs: Int): Map<String, Int>?
    fun reset() = Unit
}
