package com.dratevel.vpn.vpn

/** A network uplink: interface name, gateway and whether it is a VPN. */
internal data class Uplink(
    val name: String,
    val gateway: String,
    val vpn: Boolean,
)
