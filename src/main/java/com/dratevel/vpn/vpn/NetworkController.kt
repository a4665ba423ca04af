package com.dratevel.vpn.vpn

/**
 * start and reset default to no-ops; applyRules and connect must be implemented.
 */
interface NetworkController {
    suspend fun applyRules(rules: Set<Int>)
    suspend fun start() = Unit
    suspend fun connect(mac: String, ipv4: String, mask: Int)
    fun reset() = Unit
}
