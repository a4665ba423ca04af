/*
 * Holds the parsed rows, subscription metadata, the count of skipped entries and the format name.
 */
package com.dratevel.vpn.subscription

data class ParsedBody(
    val rows: List<ParsedRow>,
    val meta: SubscriptionMeta,
    val skipped: Int,
    val format: String,
)
