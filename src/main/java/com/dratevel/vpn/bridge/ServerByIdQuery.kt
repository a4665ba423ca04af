package com.dratevel.vpn.bridge

import b.a.a.d_2

internal class ServerByIdQuery<out T : Any>(
  private val database: AnikaDatabase,
  private val serverId: Long,
  mapper: (SqlCursor) -> T,
) : b.a.a.c_2<T>(mapper) {
  /**
   * Only server is named because it is the one table this query reads.
   */
  override fun a(listener: d_2) {
    database.driver.a(arrayOf("server"), listener)
  }

  override fun b(listener: d_2) {
    database.driver.b(arrayOf("server"), listener)
  }

  /**
   * The ten columns follow the Server field order; keep both lists in step.
   */
  public override fun <R> a(mapper: (SqlCursor) -> b.a.a.c.b_2<R>): b.a.a.c.b_2<R> = database.driver.a(-1960385860,
      """SELECT server.id, server.subscriptionId, server.position, server.name, server.isAuto, server.kind, server.protocol, server.config, server.pingMs, server.favourite FROM server WHERE id = ?""",
      mapper, 1) {
    a(0, serverId)
  }

  override fun toString(): String = "Anika.sq:serverById"
}
