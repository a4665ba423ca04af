package com.dratevel.vpn.vpn

/**
 * Data-free singleton ConnectivityResult whose text form is ServerUnreachable.
 */
data object ServerUnreachableState : ConnectivityResult {
    override fun toString() = "ServerUnreachable"
}
