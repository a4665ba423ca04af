package com.dratevel.vpn.vpn

/**
 * A connect or read timed out with no answer.
 */
internal data object ProbeTimedOut : ProbeResult {
    /**
     * Logs read "TimedOut" instead of the object name.
     */
    override fun toString(): String = "TimedOut"
}
