package com.dratevel.vpn.db

import b.a.a.c.a
import b.a.a.c.b_2
import b.a.a.c.h
import b.a.a.c.i
import b.a.a.c.k

// Database schema: table creation and step-by-step migrations up to version 3.
internal object DatabaseSchema : k {
    /**
     * Returns 3, the version whose columns the create statement below already holds; migrateSteps
     * brings versions 1 and 2 up to it.
     */
    override fun a(): Long = 3L

    override fun a(driver: h): b_2 {
        // This already includes the columns that migrateSteps adds (userTitle, userIntervalMin,
        // limits, limitsAt), so a new database needs no step.
        i.a(driver, null, "CREATE TABLE subscription (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    url TEXT NOT NULL UNIQUE,\n    title TEXT,\n    upload INTEGER NOT NULL DEFAULT 0,\n    download INTEGER NOT NULL DEFAULT 0,\n    total INTEGER NOT NULL DEFAULT 0,\n    expire INTEGER NOT NULL DEFAULT 0,\n    providerIntervalMin INTEGER,\n    supportUrl TEXT,\n    webPageUrl TEXT,\n    announce TEXT,\n    announceUrl TEXT,\n    updatedAt INTEGER NOT NULL DEFAULT 0,\n    lastAttemptAt INTEGER NOT NULL DEFAULT 0,\n    lastError TEXT,\n    -- set by the user in the subscription's settings (Part 7a+, as INCY): shown name, update interval; NULL = seller's\n    userTitle TEXT,\n    userIntervalMin INTEGER,\n    -- Part 7c: traffic limits of some servers from the site (JSON, ServerLimits.encode) and when the site was asked\n    limits TEXT,\n    limitsAt INTEGER NOT NULL DEFAULT 0\n)", 0, null, 8, null)
        // Deleting a subscription cascades to its servers through this foreign key.
        i.a(driver, null, "CREATE TABLE server (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    subscriptionId INTEGER NOT NULL REFERENCES subscription(id) ON DELETE CASCADE,\n    position INTEGER NOT NULL,\n    name TEXT NOT NULL,\n    isAuto INTEGER NOT NULL DEFAULT 0,\n    kind TEXT NOT NULL,\n    protocol TEXT NOT NULL,\n    config TEXT NOT NULL,\n    pingMs INTEGER,\n    favourite INTEGER NOT NULL DEFAULT 0\n)", 0, null, 8, null)
        i.a(driver, null, "CREATE INDEX server_sub ON server(subscriptionId, position)", 0, null, 8, null)
        return b_2.a.a()
    }

    private fun migrateSteps(driver: h, oldVersion: Long, newVersion: Long): b_2 {
        // Each block runs only when the range crosses its version. From 1 to 3 both blocks run;
        // from 2 to 3 only the second one does.
        if (oldVersion <= 1L && newVersion > 1L) {
            i.a(driver, null, "ALTER TABLE subscription ADD COLUMN userTitle TEXT", 0, null, 8, null)
            i.a(driver, null, "ALTER TABLE subscription ADD COLUMN userIntervalMin INTEGER", 0, null, 8, null)
        }
        if (oldVersion <= 2L && newVersion > 2L) {
            i.a(driver, null, "ALTER TABLE subscription ADD COLUMN limits TEXT", 0, null, 8, null)
            // NOT NULL needs the DEFAULT, because rows that already exist receive it when the
            // column is added.
            i.a(driver, null, "ALTER TABLE subscription ADD COLUMN limitsAt INTEGER NOT NULL DEFAULT 0", 0, null, 8, null)
        }
        return b_2.a.a()
    }

    override fun a(driver: h, oldVersion: Long, newVersion: Long, vararg callbacks: a): b_2 {
        var lastVersion = oldVersion

        // Filter out migrations that are irrelevant: [oldVersion, newVersion).
        val migrations = callbacks.filter { oldVersion <= it.a() && it.a() < newVersion }.sortedWith(MigrationComparator())
        // Migrate between each version.
        migrations.forEach { callback ->
            migrateSteps(driver, lastVersion, callback.a() + 1)
            // This runs after the steps up to callback version + 1. For example, a callback at 1
            // migrating from 1 already sees userTitle.
            callback.b().invoke(driver)
            // Later steps start from here, so a block never runs twice, even when two callbacks
            // share a version.
            lastVersion = callback.a() + 1
        }

        // With no callbacks in range, this call does the whole upgrade.
        if (lastVersion < newVersion) {
            migrateSteps(driver, lastVersion, newVersion)
        }

        return b_2.a.a()
    }
}
