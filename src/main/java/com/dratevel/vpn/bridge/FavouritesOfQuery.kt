/*
 * Lists the names of favourite servers in one subscription as an observable query. Listeners
 * register on the server table, so any change there notifies them, and execute binds the
 * subscription id to the single placeholder.
 */
package com.dratevel.vpn.bridge

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class FavouritesOfQuery<out T : Any>(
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
   * Only a favourite value of exactly 1 matches, and a subscription with none gives an empty
   * result.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = database.sqlDriver.executeQuery(688784296,
      """SELECT name FROM server WHERE subscriptionId = ? AND favourite = 1""", mapper, 1) {
    bindLong(0, subscriptionId)
  }

  override fun toString(): String = "Anika.sq:favouritesOf"
}
