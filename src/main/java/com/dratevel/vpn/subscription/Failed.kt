package com.dratevel.vpn.subscription

/**
 * Outcome of parsing one row: Ok carries counts and format, Failed carries a reason.
 */
sealed interface ParsedRowVariant

data class Ok(
    val subscriptionId: Long,
    val servers: Int,
    val skipped: Int,
    val format: String,
) : ParsedRowVariant

data class Failed(val reason: String) : ParsedRowVariant
