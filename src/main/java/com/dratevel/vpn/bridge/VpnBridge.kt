package com.dratevel.vpn.bridge

import b.a.a.c.h
import b.a.a.i
import com.dratevel.vpn.bridge.db.newDatabase
import com.dratevel.vpn.bridge.db.schema

interface VpnBridge : i {
    val bridgeQueries: BridgeQueries

    companion object VpnBridgeFactory {
      fun resolveClass() = VpnBridge::class.schema()
      /**
       * Delegates to newDatabase with config; this companion keeps no instance between calls.
       */
      fun resolveWith(config: h) = VpnBridge::class.newDatabase(config);
    }
}
