package com.dratevel.vpn.subscription

/**
 * Returns the stored Bearer token for [key], or null if none is stored.
 */
interface TokenStore {
    /**
     * A null here makes fetchSubscription return null before any request is sent.
     */
    suspend fun loadToken(key: String): String?
}
