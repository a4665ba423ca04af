/*
 * Immutable holder for an HTTP reply's status code, headers and body.
 */
package com.dratevel.vpn.subscription

class HttpResponse(
    val statusCode: Int,
    val headers: Map<String, String>,
    val body: String
)
