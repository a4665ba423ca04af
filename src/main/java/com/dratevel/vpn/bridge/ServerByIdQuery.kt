/*
 * Fetches one full server row by its id, selecting every column in the same order as Server's
 * fields. Listeners are notified whenever the server table changes.
 */
package com.dratevel.vpn.bridge

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class ServerByIdQuery<out T : Any>(
  private val database: AnikaDatabase,
  private val serverId: Long,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener) {
    database.sqlDriver.addListener("server", listener = listener)
  }

  override fun removeListener(listener: Query.Listener) {
    database.sqlDriver.removeListener("server", listener = listener)
  }

  /**
   * An unknown id produces no row, so a caller reading a single result must handle the empty case.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = database.sqlDriver.executeQuery(-1960385860,
      """SELECT server.id, server.subscriptionId, server.position, server.name, server.isAuto, server.kind, server.protocol, server.config, server.pingMs, server.favourite FROM server WHERE id = ?""",
      mapper, 1) {
    bindLong(0, serverId)
  }

  override fun toString(): String = "Anika.sq:serverById"
}
