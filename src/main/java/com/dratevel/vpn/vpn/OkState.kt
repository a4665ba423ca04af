package com.dratevel.vpn.vpn

/**
 * Connectivity result holding an Int ms; 42 prints as Ok(ms=42).
 */
data class OkState(val ms: Int) : ConnectivityResult {
    override fun toString() = "Ok(ms=$ms)"
}
