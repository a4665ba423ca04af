package com.dratevel.vpn.domain

import kotlinx.serialization.Serializable

/** Trial info together with its timestamp in milliseconds. */
@Serializable
data class TrialAnswer(val info: TrialInfo, val atMs: Long = 0L) {
    /**
     * Empty companion lets extensions be declared on TrialAnswer.Companion.
     */
    companion object
}
