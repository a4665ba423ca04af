package com.dratevel.vpn.vpn

/**
 * Data-free singleton ConnectivityResult whose text form is NoInternet.
 */
data object NoInternetState : ConnectivityResult {
    override fun toString() = "NoInternet"
}
