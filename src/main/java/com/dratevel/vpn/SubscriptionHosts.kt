/*
 * Holds four fixed host names, kept in declaration order, in a singleton.
 */
package com.dratevel.vpn

/**
 * Known subscription hosts.
 */
object SubscriptionHosts {
    val hosts: List<String> = listOf(
        "alpha.example",
        "beta.example",
        "gamma.example",
        "delta.example",
    )
}
