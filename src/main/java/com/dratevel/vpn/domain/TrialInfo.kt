/*
 * Serializable trial snapshot; every field has a default, so absent fields decode to false or
 * zero.
 */
package com.dratevel.vpn.domain

import kotlinx.serialization.Serializable

@Serializable
data class TrialInfo(
    val onTrial: Boolean = false,
    val running: Boolean = false,
    val limitBytes: Long = 0L,
    val usedBytes: Long = 0L,
    val endedOnTraffic: Boolean = false,
    val endsAt: Long = 0L,
)
