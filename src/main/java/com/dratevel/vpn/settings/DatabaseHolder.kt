package com.dratevel.vpn.settings

import com.dratevel.vpn.bridge.VpnBridge

class DatabaseHolder(factory: StoreFactory) {
    /**
     * The factory is called once, at construction, and its client is handed to resolveWith.
     */
    val store: VpnBridge = VpnBridge.resolveWith(factory.create())
}
