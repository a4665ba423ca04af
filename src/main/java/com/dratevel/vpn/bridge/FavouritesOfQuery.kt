package com.dratevel.vpn.bridge

import b.a.a.d_2

internal class FavouritesOfQuery<out T : Any>(
  private val database: AnikaDatabase,
  private val subscriptionId: Long,
  mapper: (SqlCursor) -> T,
) : b.a.a.c_2<T>(mapper) {
  override fun a(listener: d_2) {
    database.driver.a(arrayOf("server"), listener)
  }

  override fun b(listener: d_2) {
    database.driver.b(arrayOf("server"), listener)
  }

  /**
   * Returns only names. A row counts when favourite is exactly 1, and the trailing 1 equals the
   * single ? placeholder.
   */
  public override fun <R> a(mapper: (SqlCursor) -> b.a.a.c.b_2<R>): b.a.a.c.b_2<R> = database.driver.a(688784296,
      """SELECT name FROM server WHERE subscriptionId = ? AND favourite = 1""", mapper, 1) {
    a(0, subscriptionId)
  }

  override fun toString(): String = "Anika.sq:favouritesOf"
}
