/*
 * Reads name and ping pairs for one subscription's servers and leaves out servers with no recorded
 * ping. Its listeners are tied to changes in the server table.
 */
package com.dratevel.vpn.bridge

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class PingsOfQuery<out T : Any>(
  private val database: AnikaDatabase,
  private val subscriptionId: Long,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener) {
    database.sqlDriver.addListener("server", listener = listener)
  }

  override fun removeListener(listener: Query.Listener) {
    database.sqlDriver.removeListener("server", listener = listener)
  }

  /**
   * The IS NOT NULL filter is what lets PingsOf declare pingMs non-null; the trailing 1 is the
   * placeholder count, and the value is bound at zero-based index 0.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = database.sqlDriver.executeQuery(-249650351,
      """SELECT name, pingMs FROM server WHERE subscriptionId = ? AND pingMs IS NOT NULL""",
      mapper, 1) {
    bindLong(0, subscriptionId)
  }

  override fun toString(): String = "Anika.sq:pingsOf"
}
