/*
 * Serializable proxy configuration; every field except flags defaults to empty.
 */
package com.dratevel.vpn.vpn

import kotlinx.serialization.Serializable

@Serializable
data class ProxySettings(
    val flags: Int,
    val server: String = "",
    val bypass: String = "",
    val pacUrl: String = "",
)
