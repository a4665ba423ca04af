package com.dratevel.vpn.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.dratevel.vpn.bridge.AnikaDatabase
import com.dratevel.vpn.bridge.VpnBridge

// Database implementation over the given SQL driver.
internal class DatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), VpnBridge {
    /**
     * The query object is built once here, so every bridgeQueries read returns that same instance.
     */
    private val queries: AnikaDatabase = AnikaDatabase(driver)
    override val bridgeQueries: AnikaDatabase get() = queries
}
