/*
 * Used traffic is the larger of the local count and the server count plus bytes since its answer.
 * For example, server 70, since 20 and local 80 give 90. Ending on traffic reports the full limit.
 */
package com.dratevel.vpn.domain

data class TrialState(
    val account: String,
    val limitBytes: Long,
    val serverUsed: Long,
    val localUsed: Long,
    val sinceAnswer: Long,
    val endedOnTraffic: Boolean,
    val endedOnTime: Boolean,
) {
    private fun estimateUsed(): Long =
        maxOf(localUsed, maxOf(serverUsed + sinceAnswer.coerceAtLeast(0), 0))

    fun usedBytes(): Long {
        if (endedOnTraffic) return limitBytes
        return estimateUsed().coerceAtMost(limitBytes)
    }

    fun isExhausted(): Boolean = endedOnTraffic || estimateUsed() >= limitBytes

    fun isFinished(): Boolean = isExhausted() || endedOnTime
}
