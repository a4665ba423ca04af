package com.dratevel.vpn.domain

import kotlinx.serialization.Serializable

/** Trial traffic counters; every field defaults to zero. */
@Serializable
data class TrialCount(
    val bytes: Long = 0L,
    val base: Long = 0L,
    val answerAt: Long = 0L,
) {
    /**
     * Empty companion lets extensions be declared on TrialCount.Companion.
     */
    companion object
}
