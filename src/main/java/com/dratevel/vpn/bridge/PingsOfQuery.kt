package com.dratevel.vpn.bridge

import b.a.a.d_2

internal class PingsOfQuery<out T : Any>(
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
   * Rows with a null pingMs are dropped here, which is why PingsOf can hold pingMs as a non-null
   * Long.
   */
  public override fun <R> a(mapper: (SqlCursor) -> b.a.a.c.b_2<R>): b.a.a.c.b_2<R> = database.driver.a(-249650351,
      """SELECT name, pingMs FROM server WHERE subscriptionId = ? AND pingMs IS NOT NULL""",
      mapper, 1) {
    a(0, subscriptionId)
  }

  override fun toString(): String = "Anika.sq:pingsOf"
}
