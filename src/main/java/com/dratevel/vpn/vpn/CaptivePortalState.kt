package com.dratevel.vpn.vpn

data object CaptivePortalState : ConnectivityState2 {
    /**
     * Replaces the data object's default name CaptivePortalState in printed output.
     */
    override fun toString() = "CaptivePortal"
}
