/*
 * One row of PingsOfQuery: a server name and its non-null ping.
 */
package com.dratevel.vpn.bridge

public data class PingsOf(
  public val name: String,
  public val pingMs: Long,
)
