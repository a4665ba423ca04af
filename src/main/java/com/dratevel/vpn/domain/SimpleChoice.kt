package com.dratevel.vpn.domain

/**
 * What the user chose: a location, a protocol and whether only P2P
 * locations are shown. An empty location means all areas, a null protocol
 * means any protocol.
 */
data class SimpleChoice(
    val location: String = "",
    val protocol: Protocol? = null,
    val p2p: Boolean = false,
)
