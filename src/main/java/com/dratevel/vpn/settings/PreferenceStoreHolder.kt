package com.dratevel.vpn.settings

import com.dratevel.vpn.bridge.VpnBridge

class PreferenceStoreHolder(factory: StoreFactory) {
    /**
     * The factory is called once, at construction, and its client is handed to provide.
     */
    val store: VpnBridge = VpnBridge.DEFAULT.provide(factory.create())
}
