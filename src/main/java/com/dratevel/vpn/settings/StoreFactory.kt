package com.dratevel.vpn.settings

import app.cash.sqldelight.db.SqlDriver

/**
 * As a fun interface, any lambda returning a SqlDriver satisfies it.
 */
fun interface StoreFactory {
    fun create(): SqlDriver
}
