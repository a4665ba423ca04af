package com.dratevel.vpn.subscription

/**
 * Outcome of an import or sync: Ok carries counts, format and title, Failed carries a reason.
 */
sealed interface ParsedRowVariant

data class Ok(
    val subscriptionId: Long,
    val servers: Int,
    val skipped: Int,
    val format: String,
    val title: String? = null,
) : ParsedRowVariant

data class Failed(val reason: String) : ParsedRowVariant
