package com.dratevel.vpn.vpn

data object TimeoutState : ConnectivityState2 {
    /**
     * Replaces the data object's default name TimeoutState in printed output.
     */
    override fun toString() = "Timeout"
}
