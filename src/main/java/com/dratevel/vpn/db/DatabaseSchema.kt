/*
 * Defines the SQLite schema at version 3: create builds the final subscription and server tables
 * in one go, while migrate brings an older database forward by adding columns in version order.
 * Migrate interleaves the caller's AfterVersion callbacks with the column-adding steps in
 * migrateSteps. Each callback therefore runs once the tables have reached afterVersion + 1.
 */
package com.dratevel.vpn.db

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

// Database schema: table creation and step-by-step migrations up to version 3.
internal object DatabaseSchema : SqlSchema<QueryResult.Value<Unit>> {
    /**
     * Must match the highest version that migrateSteps handles, or older databases would be marked
     * current without the newer columns.
     */
    override val version: Long = 3L

    /**
     * Includes the columns that migrations add later, so a freshly created database needs no
     * migration steps afterwards.
     */
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        driver.execute(null, "CREATE TABLE subscription (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    url TEXT NOT NULL UNIQUE,\n    title TEXT,\n    upload INTEGER NOT NULL DEFAULT 0,\n    download INTEGER NOT NULL DEFAULT 0,\n    total INTEGER NOT NULL DEFAULT 0,\n    expire INTEGER NOT NULL DEFAULT 0,\n    providerIntervalMin INTEGER,\n    supportUrl TEXT,\n    webPageUrl TEXT,\n    announce TEXT,\n    announceUrl TEXT,\n    updatedAt INTEGER NOT NULL DEFAULT 0,\n    lastAttemptAt INTEGER NOT NULL DEFAULT 0,\n    lastError TEXT,\n    -- set by the user in the subscription's settings (Part 7a+, as INCY): shown name, update interval; NULL = seller's\n    userTitle TEXT,\n    userIntervalMin INTEGER,\n    -- Part 7c: traffic limits of some servers from the site (JSON, ServerLimits.encode) and when the site was asked\n    limits TEXT,\n    limitsAt INTEGER NOT NULL DEFAULT 0\n)", 0)
        // Deleting a subscription removes its servers through ON DELETE CASCADE, which SQLite
        // applies only when foreign keys are enabled on the connection.
        driver.execute(null, "CREATE TABLE server (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    subscriptionId INTEGER NOT NULL REFERENCES subscription(id) ON DELETE CASCADE,\n    position INTEGER NOT NULL,\n    name TEXT NOT NULL,\n    isAuto INTEGER NOT NULL DEFAULT 0,\n    kind TEXT NOT NULL,\n    protocol TEXT NOT NULL,\n    config TEXT NOT NULL,\n    pingMs INTEGER,\n    favourite INTEGER NOT NULL DEFAULT 0\n)", 0)
        // Serves filtering by subscriptionId with rows ordered by position within it.
        driver.execute(null, "CREATE INDEX server_sub ON server(subscriptionId, position)", 0)
        return QueryResult.Unit
    }

    /**
     * Each block runs only when the range crosses its boundary: old 1, new 2 adds only the user
     * columns, and old 2, new 3 adds only the limits columns. Equal versions do nothing.
     */
    private fun migrateSteps(driver: SqlDriver, oldVersion: Long, newVersion: Long): QueryResult.Value<Unit> {
        if (oldVersion <= 1L && newVersion > 1L) {
            driver.execute(null, "ALTER TABLE subscription ADD COLUMN userTitle TEXT", 0)
            driver.execute(null, "ALTER TABLE subscription ADD COLUMN userIntervalMin INTEGER", 0)
        }
        if (oldVersion <= 2L && newVersion > 2L) {
            driver.execute(null, "ALTER TABLE subscription ADD COLUMN limits TEXT", 0)
            // The DEFAULT is required because SQLite cannot add a NOT NULL column to a table that
            // already holds rows without one.
            driver.execute(null, "ALTER TABLE subscription ADD COLUMN limitsAt INTEGER NOT NULL DEFAULT 0", 0)
        }
        return QueryResult.Unit
    }

    override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit> {
        // Tracks the version the tables have reached so far.
        var lastVersion = oldVersion

        // Filter out migrations that are irrelevant: [oldVersion, newVersion).
        val migrations = callbacks.filter { oldVersion <= it.afterVersion && it.afterVersion < newVersion }.sortedWith(MigrationComparator())
        // Migrate between each version.
        migrations.forEach { callback ->
            migrateSteps(driver, lastVersion, callback.afterVersion + 1)
            // Example: old 1, new 3, one callback after 1 runs the steps from 1 to 2, then the
            // callback, sets lastVersion to 2, and the final check adds the version 3 columns.
            callback.block(driver)
            lastVersion = callback.afterVersion + 1
        }

        // Covers versions past the last callback, or the whole range when no callback applies.
        if (lastVersion < newVersion) {
            migrateSteps(driver, lastVersion, newVersion)
        }

        return QueryResult.Unit
    }
}
