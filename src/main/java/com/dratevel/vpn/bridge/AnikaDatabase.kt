/*
 * Runs the Anika.sq statements over one SqlDriver. Reads return SQLDelight queries that turn rows
 * into Subscription or Server through subscriptionRow and serverRow, and each listens on the table
 * it reads. Keyed lookups come from query classes of this package, which reach the driver through
 * sqlDriver. Every write goes through change, which executes the SQL and then notifies the one
 * table it names, so only flows over that table re-run.
 */
package com.dratevel.vpn.bridge

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/** The queries of Anika.sq over [driver]; mutations notify the tables they change so asFlow re-emits. */
class AnikaDatabase(driver: SqlDriver) : TransacterImpl(driver) {
  /** The driver, for the query classes of this package (TransacterImpl keeps it protected). */
  internal val sqlDriver: SqlDriver get() = driver

  /**
   * Columns are read by position in SELECT * order, 0 to 18, so adding or reordering a
   * subscription column means shifting these indexes; a !! read throws when the row holds NULL
   * there.
   */
  private fun subscriptionRow(c: SqlCursor) = Subscription(c.getLong(0)!!, c.getString(1)!!, c.getString(2),
      c.getLong(3)!!, c.getLong(4)!!, c.getLong(5)!!, c.getLong(6)!!, c.getLong(7), c.getString(8), c.getString(9),
      c.getString(10), c.getString(11), c.getLong(12)!!, c.getLong(13)!!, c.getString(14), c.getString(15),
      c.getLong(16), c.getString(17), c.getLong(18)!!)

  /**
   * The same positional reading for the ten server columns, 0 to 9.
   */
  private fun serverRow(c: SqlCursor) = Server(c.getLong(0)!!, c.getLong(1)!!, c.getLong(2)!!, c.getString(3)!!,
      c.getLong(4)!!, c.getString(5)!!, c.getString(6)!!, c.getString(7)!!, c.getLong(8), c.getLong(9)!!)

  /**
   * With no ORDER BY, rows come in whatever order SQLite returns them.
   */
  fun selectAll(): Query<Subscription> = Query(-1512421452, arrayOf("subscription"), driver, "Anika.sq", "selectAll",
      "SELECT * FROM subscription", ::subscriptionRow)

  /**
   * Rows come grouped by subscription, in position order within each one.
   */
  fun selectAllServers(): Query<Server> = Query(-1402113398, arrayOf("server"), driver, "Anika.sq",
      "selectAllServers", "SELECT * FROM server ORDER BY subscriptionId, position", ::serverRow)

  /**
   * It listens on no table, so no write re-runs it. last_insert_rowid is the rowid of the latest
   * insert on this connection, so right after insertSubscription it is the new subscription's id.
   */
  fun lastInsertRowId(): app.cash.sqldelight.ExecutableQuery<Long> =
      Query(1316591235, driver, "Anika.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { it.getLong(0)!! }

  fun subscriptionById(id: Long): Query<Subscription> = SubscriptionByIdQuery(this, id, ::subscriptionRow)

  fun subscriptionIdByUrl(url: String): Query<Long> = SubscriptionIdByUrlQuery(this, url) { it.getLong(0)!! }

  fun serverById(id: Long): Query<Server> = ServerByIdQuery(this, id, ::serverRow)

  fun favouritesOf(subscriptionId: Long): Query<String> = FavouritesOfQuery(this, subscriptionId) { it.getString(0)!! }

  fun pingsOf(subscriptionId: Long): Query<PingsOf> =
      PingsOfQuery(this, subscriptionId) { PingsOf(it.getString(0)!!, it.getLong(1)!!) }

  /**
   * n must equal the number of ? placeholders, which the binders fill at indexes 0 to n-1. The
   * table is notified only after execute returns, so re-run queries see the write.
   */
  private fun change(id: Int, table: String, sql: String, n: Int, binders: app.cash.sqldelight.db.SqlPreparedStatement.() -> Unit) {
    driver.execute(id, sql, n, binders)
    notifyQueries(id) { emit -> emit(table) }
  }

  fun insertSubscription(url: String) =
      change(-1180447131, "subscription", "INSERT INTO subscription(url) VALUES (?)", 1) { bindString(0, url) }

  /**
   * Nine placeholders are bound 0 to 8, and a null pingMs is stored as NULL.
   */
  fun insertServer(subscriptionId: Long, position: Long, name: String, isAuto: Long, kind: String, protocol: String,
      config: String, favourite: Long, pingMs: Long?) =
      change(1469325106, "server", "INSERT INTO server(subscriptionId, position, name, isAuto, kind, protocol, config, favourite, pingMs) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", 9) {
        bindLong(0, subscriptionId); bindLong(1, position); bindString(2, name); bindLong(3, isAuto)
        bindString(4, kind); bindString(5, protocol); bindString(6, config); bindLong(7, favourite); bindLong(8, pingMs)
      }

  /**
   * It also resets lastError to NULL, so a successful refresh clears an earlier failure; id is
   * bound last, at 12, for the WHERE.
   */
  fun updateMeta(title: String?, upload: Long, download: Long, total: Long, expire: Long, providerIntervalMin: Long?,
      supportUrl: String?, webPageUrl: String?, announce: String?, announceUrl: String?, updatedAt: Long,
      lastAttemptAt: Long, id: Long) =
      change(-295124786, "subscription", "UPDATE subscription SET title = ?, upload = ?, download = ?, total = ?, expire = ?, providerIntervalMin = ?, supportUrl = ?, webPageUrl = ?, announce = ?, announceUrl = ?, updatedAt = ?, lastAttemptAt = ?, lastError = NULL WHERE id = ?", 13) {
        bindString(0, title); bindLong(1, upload); bindLong(2, download); bindLong(3, total); bindLong(4, expire)
        bindLong(5, providerIntervalMin); bindString(6, supportUrl); bindString(7, webPageUrl); bindString(8, announce)
        bindString(9, announceUrl); bindLong(10, updatedAt); bindLong(11, lastAttemptAt); bindLong(12, id)
      }

  /**
   * Leaves title, traffic figures and the other metadata as they were.
   */
  fun updateError(lastAttemptAt: Long, lastError: String?, id: Long) =
      change(1634871208, "subscription", "UPDATE subscription SET lastAttemptAt = ?, lastError = ? WHERE id = ?", 3) {
        bindLong(0, lastAttemptAt); bindString(1, lastError); bindLong(2, id)
      }

  /**
   * Moves only limitsAt; updateLimits also replaces the limits text.
   */
  fun updateLimitsCheckedAt(limitsAt: Long, id: Long) =
      change(-871946623, "subscription", "UPDATE subscription SET limitsAt = ? WHERE id = ?", 2) {
        bindLong(0, limitsAt); bindLong(1, id)
      }

  fun updateLimits(limits: String?, limitsAt: Long, id: Long) =
      change(407310118, "subscription", "UPDATE subscription SET limits = ?, limitsAt = ? WHERE id = ?", 3) {
        bindString(0, limits); bindLong(1, limitsAt); bindLong(2, id)
      }

  fun updateUserSettings(userTitle: String?, userIntervalMin: Long?, id: Long) =
      change(-1981552063, "subscription", "UPDATE subscription SET userTitle = ?, userIntervalMin = ? WHERE id = ?", 3) {
        bindString(0, userTitle); bindLong(1, userIntervalMin); bindLong(2, id)
      }

  /**
   * Notifies server, so selectAllServers re-runs.
   */
  fun updateFavourite(favourite: Long, serverId: Long) =
      change(1102764985, "server", "UPDATE server SET favourite = ? WHERE id = ?", 2) {
        bindLong(0, favourite); bindLong(1, serverId)
      }

  fun updatePingMs(pingMs: Long?, serverId: Long) =
      change(-704612345, "server", "UPDATE server SET pingMs = ? WHERE id = ?", 2) {
        bindLong(0, pingMs); bindLong(1, serverId)
      }

  fun deleteServers(subscriptionId: Long) =
      change(-1067381040, "server", "DELETE FROM server WHERE subscriptionId = ?", 1) { bindLong(0, subscriptionId) }

  /**
   * Notifies subscription listeners only, not server ones.
   */
  fun deleteSubscription(id: Long) =
      change(2017436620, "subscription", "DELETE FROM subscription WHERE id = ?", 1) { bindLong(0, id) }
}
