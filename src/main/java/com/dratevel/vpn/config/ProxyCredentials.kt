/*
 * Immutable user and password pair with value-based equality.
 */
package com.dratevel.vpn.config

data class ProxyCredentials(val user: String, val pass: String)
