/*
 * One server row, with fields in ServerByIdQuery's column order; favourite is a Long flag and
 * pingMs may be null.
 */
package com.dratevel.vpn.bridge

public data class Server(
  public val id: Long,
  public val subscriptionId: Long,
  public val position: Long,
  public val name: String,
  public val isAuto: Long,
  public val kind: String,
  public val protocol: String,
  public val config: String,
  public val pingMs: Long?,
  public val favourite: Long,
)
