package com.dratevel.vpn.subscription

/**
 * post throws UnsupportedOperationException unless an implementation overrides it; get has no
 * default.
 */
interface SubscriptionApi {
    /** Perform a GET to [url] with [headers]. */
    suspend fun get(url: String, headers: Map<String, String>): HttpResponse

    /** POST [body] as JSON to [url] with [headers]; unsupported unless overridden. */
    suspend fun post(url: String, headers: Map<String, String>, body: String): HttpResponse =
        throw UnsupportedOperationException("no POST")
}
