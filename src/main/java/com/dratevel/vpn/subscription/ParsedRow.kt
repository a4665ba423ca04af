package com.dratevel.vpn.subscription

/**
 * A single entry parsed from a subscription body.
 */
data class ParsedRow(
    val name: String,
    val isAuto: Boolean,
    val kind: SubscriptionFormat,
    val protocol: String,
    val config: String,
)
