package com.dratevel.vpn.bridge

import b.a.a.d_2

internal class SubscriptionIdByUrlQuery<out T : Any>(
  private val database: AnikaDatabase,
  private val url: String,
  mapper: (SqlCursor) -> T,
) : b.a.a.c_2<T>(mapper) {
  override fun a(listener: d_2) {
    database.driver.a(arrayOf("subscription"), listener)
  }

  override fun b(listener: d_2) {
    database.driver.b(arrayOf("subscription"), listener)
  }

  /**
   * The url is compared exactly as passed, so a differently spelled address finds no row.
   */
  public override fun <R> a(mapper: (SqlCursor) -> b.a.a.c.b_2<R>): b.a.a.c.b_2<R> = database.driver.a(1251866681,
      """SELECT id FROM subscription WHERE url = ?""", mapper, 1) {
    a(0, url)
  }

  override fun toString(): String = "Anika.sq:subscriptionIdByUrl"
}
