package com.dratevel.vpn.bridge

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import com.dratevel.vpn.db.newDatabase
import com.dratevel.vpn.db.schema

interface VpnBridge : Transacter {
    val bridgeQueries: AnikaDatabase

    companion object VpnBridgeFactory {
      fun sqlSchema() = VpnBridge::class.schema()
      /**
       * Delegates to newDatabase with driver; this companion keeps no instance between calls.
       */
      fun resolveWith(driver: SqlDriver) = VpnBridge::class.newDatabase(driver);
    }
}
