/*
 * Loads the whole subscription row for a given id as an observable query. Listeners register on
 * the subscription table, so edits there notify them, and the single id parameter is bound as a
 * Long at index 0.
 */
package com.dratevel.vpn.bridge

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class SubscriptionByIdQuery<out T : Any>(
  private val database: AnikaDatabase,
  private val subscriptionId: Long,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener) {
    database.sqlDriver.addListener("subscription", listener = listener)
  }

  override fun removeListener(listener: Query.Listener) {
    database.sqlDriver.removeListener("subscription", listener = listener)
  }

  /**
   * Columns are named one by one in the same order as Subscription's fields; an id with no
   * matching row gives an empty result.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = database.sqlDriver.executeQuery(346582614,
      """SELECT subscription.id, subscription.url, subscription.title, subscription.upload, subscription.download, subscription.total, subscription.expire, subscription.providerIntervalMin, subscription.supportUrl, subscription.webPageUrl, subscription.announce, subscription.announceUrl, subscription.updatedAt, subscription.lastAttemptAt, subscription.lastError, subscription.userTitle, subscription.userIntervalMin, subscription.limits, subscription.limitsAt FROM subscription WHERE id = ?""",
      mapper, 1) {
    bindLong(0, subscriptionId)
  }

  override fun toString(): String = "Anika.sq:subscriptionById"
}
