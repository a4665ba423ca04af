package com.dratevel.vpn.vpn

/** The probe failed: an I/O error or a local proxy that refused the CONNECT. */
internal data class ProbeFailed(val reason: String) : ProbeResult {
    /**
     * Logs read "Failed(reason=...)" instead of the class name.
     */
    override fun toString(): String = "Failed(reason=$reason)"
}
