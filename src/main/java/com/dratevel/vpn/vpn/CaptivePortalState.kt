/*
 * Data-free singleton ConnectivityResult whose text form is CaptivePortal.
 */
package com.dratevel.vpn.vpn

data object CaptivePortalState : ConnectivityResult {
    override fun toString() = "CaptivePortal"
}
