/*
 * Looks up the ids of subscriptions whose url equals a given string, which is bound as text at
 * index 0. Listeners are tied to the subscription table.
 */
package com.dratevel.vpn.bridge

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class SubscriptionIdByUrlQuery<out T : Any>(
  private val database: AnikaDatabase,
  private val url: String,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener) {
    database.sqlDriver.addListener("subscription", listener = listener)
  }

  override fun removeListener(listener: Query.Listener) {
    database.sqlDriver.removeListener("subscription", listener = listener)
  }

  /**
   * The match uses SQL equality, so an unknown url yields no rows, and several rows with an equal
   * url would yield several ids.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = database.sqlDriver.executeQuery(1251866681,
      """SELECT id FROM subscription WHERE url = ?""", mapper, 1) {
    bindString(0, url)
  }

  override fun toString(): String = "Anika.sq:subscriptionIdByUrl"
}
