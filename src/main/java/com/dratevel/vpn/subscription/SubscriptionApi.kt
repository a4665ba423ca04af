package com.dratevel.vpn.subscription

/**
 * post throws UnsupportedOperationException unless an implementation overrides it; get has no
 * default.
 */
interface SubscriptionApi {
    /** Perform a GET to [url] with [headers]. */
    suspend fun get(url: String, headers: Map<String, String>): SubscriptionFetchResponse

    /** POST to [url] with [headers] and [token]; unsupported unless overridden. */
    suspend fun post(url: String, headers: Map<String, String>, token: String): SubscriptionFetchResponse =
        throw UnsupportedOperationException("no POST")
}
