/*
 * Holds one subscription row, with fields in the column order that SubscriptionByIdQuery selects.
 * Nullable fields map to columns that may be NULL, while the non-nullable Long fields never hold
 * null.
 */
package com.dratevel.vpn.bridge

public data class Subscription(
  public val id: Long,
  public val url: String,
  public val title: String?,
  public val upload: Long,
  public val download: Long,
  public val total: Long,
  public val expire: Long,
  public val providerIntervalMin: Long?,
  public val supportUrl: String?,
  public val webPageUrl: String?,
  public val announce: String?,
  public val announceUrl: String?,
  public val updatedAt: Long,
  public val lastAttemptAt: Long,
  public val lastError: String?,
  public val userTitle: String?,
  public val userIntervalMin: Long?,
  public val limits: String?,
  public val limitsAt: Long,
)
