/*
 * Pairs the old proxy settings with an applied string for serialization.
 */
package com.dratevel.vpn.vpn

import kotlinx.serialization.Serializable

@Serializable
internal data class ProxySnapshot(val old: ProxySettings, val applied: String)
