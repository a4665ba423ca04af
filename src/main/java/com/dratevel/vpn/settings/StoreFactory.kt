package com.dratevel.vpn.settings

import engine.core.api.client.EngineClient

/**
 * As a fun interface, any lambda returning an EngineClient satisfies it.
 */
fun interface StoreFactory {
    fun create(): EngineClient
}
