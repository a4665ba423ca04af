/*
 * Builds a key by SHA-256 hashing "name:url" and keeping the first 16 digest bytes as 32 lowercase
 * hex digits; also reads the wall clock in milliseconds.
 */
package com.dratevel.vpn.subscription

import java.security.MessageDigest

fun nowMillis(): Long = System.currentTimeMillis()

object DigestUtil {
fun sha256Key(name: String, url: String): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest("$name:$url".toByteArray())
    return bytes.joinToString("") { "%02x".format(it) }.take(32)
}
}
