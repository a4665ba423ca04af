package com.dratevel.vpn.settings

import app.cash.sqldelight.db.SqlDriver as EngineClient

/**
 * As a fun interface, any lambda returning an EngineClient satisfies it.
 */
fun interface StoreFactory {
    fun create(): EngineClient
}
