/*
 * Provides one shared, do-nothing TokenStore through the companion's instance for code that needs
 * the interface.
 */
package com.dratevel.vpn.di

import com.dratevel.vpn.subscription.TokenStore

/**
 * TokenStore that keeps nothing and always returns null.
 */
internal class NoOpPicker : TokenStore {
    override suspend fun loadToken(key: String): String? = null

    companion object {
        val instance: TokenStore = NoOpPicker()
    }
}
