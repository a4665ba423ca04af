/*
 * SyncResult outcomes: synced server and skipped counts, or a failure reason.
 */
package com.dratevel.vpn.subscription

data class Ok(
    val subscriptionId: Long,
    val servers: Int,
    val skipped: Int,
    val format: String,
    val title: String? = null,
) : SyncResult

data class Failed(val reason: String) : SyncResult
