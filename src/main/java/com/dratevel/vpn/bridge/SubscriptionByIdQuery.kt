package com.dratevel.vpn.bridge

import b.a.a.d_2

internal class SubscriptionByIdQuery<out T : Any>(
  private val database: AnikaDatabase,
  private val subscriptionId: Long,
  mapper: (SqlCursor) -> T,
) : b.a.a.c_2<T>(mapper) {
  override fun a(listener: d_2) {
    // Only subscription is named because it is the one table in the FROM clause.
    database.driver.a(arrayOf("subscription"), listener)
  }

  override fun b(listener: d_2) {
    database.driver.b(arrayOf("subscription"), listener)
  }

  /**
   * Selects all nineteen columns in the same order as the Subscription fields. Adding or
   * reordering a column means changing both lists together.
   */
  public override fun <R> a(mapper: (SqlCursor) -> b.a.a.c.b_2<R>): b.a.a.c.b_2<R> = database.driver.a(346582614,
      """SELECT subscription.id, subscription.url, subscription.title, subscription.upload, subscription.download, subscription.total, subscription.expire, subscription.providerIntervalMin, subscription.supportUrl, subscription.webPageUrl, subscription.announce, subscription.announceUrl, subscription.updatedAt, subscription.lastAttemptAt, subscription.lastError, subscription.userTitle, subscription.userIntervalMin, subscription.limits, subscription.limitsAt FROM subscription WHERE id = ?""",
      mapper, 1) {
    a(0, subscriptionId)
  }

  override fun toString(): String = "Anika.sq:subscriptionById"
}
