/*
 * Serializable pair of a client config string and a list of IPs to bypass, which defaults to
 * empty.
 */
package com.dratevel.vpn.vpn

import kotlinx.serialization.Serializable

@Serializable
data class ProxySnapshotCompanion(
    val clientConfig: String,
    val bypassIps: List<String> = emptyList(),
) {
    companion object
}
