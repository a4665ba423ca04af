package com.dratevel.vpn.bridge

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import com.dratevel.vpn.db.newDatabase
import com.dratevel.vpn.db.schema

interface VpnBridge : Transacter {
    val bridgeQueries: AnikaDatabase

    companion object VpnBridgeFactory {
      fun resolveClass() = VpnBridge::class.schema()
      /**
       * Delegates to newDatabase with config; this companion keeps no instance between calls.
       */
      fun resolveWith(config: SqlDriver) = VpnBridge::class.newDatabase(config);
    }
}
