package com.dratevel.vpn.vpn

data object ServerUnreachableState : ConnectivityState2 {
    /**
     * Replaces the data object's default name ServerUnreachableState in printed output.
     */
    override fun toString() = "ServerUnreachable"
}
