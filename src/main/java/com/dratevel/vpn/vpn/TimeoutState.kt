package com.dratevel.vpn.vpn

/**
 * Data-free singleton ConnectivityResult whose text form is Timeout.
 */
data object TimeoutState : ConnectivityResult {
    override fun toString() = "Timeout"
}
