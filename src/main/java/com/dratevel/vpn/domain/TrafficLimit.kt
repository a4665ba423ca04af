package com.dratevel.vpn.domain

import kotlinx.serialization.Serializable

/**
 * Traffic allowance matched against server names by the fragments in [match].
 *
 * [used] and [total] are byte counts; a [total] of zero means no limit applies.
 */
@Serializable
data class TrafficLimit(
    val match: List<String>,
    val used: Long,
    val total: Long,
    val resetAt: Long = 0L,
) {
    /**
     * Clamped at zero, so used 1500 of total 1000 gives 0; an unlimited zero total also gives 0.
     */
    val remaining: Long get() = (total - used).coerceAtLeast(0)
    val isExhausted: Boolean get() = total > 0 && used >= total

    fun matches(server: Server): Boolean {
        // Auto servers never match, whatever the fragments.
        if (server.isAuto) return false
        return match.any { it.isNotBlank() && server.name.contains(it.trim(), ignoreCase = true) }
    }

    companion object
}
