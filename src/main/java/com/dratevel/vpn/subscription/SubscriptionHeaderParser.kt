/*
 * Turns subscription response headers into SubscriptionMeta. Header names are normalized, and
 * usage counters come from a semicolon-separated key=value header. Text fields may carry a base64
 * prefix, and URL fields are kept only with an http, https or tg scheme. Missing or invalid values
 * become null rather than errors.
 */
package com.dratevel.vpn.subscription

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

object SubscriptionHeaderParser {
    /**
     * Builds [SubscriptionMeta] from response headers.
     * Keys are trimmed and lowercased. Blank title and announce values are dropped.
     */
    fun parseHeaders(headers: Map<String, String>): SubscriptionMeta {
        // If two keys normalize to the same name, the later entry in the map's iteration order
        // wins.
        val norm = headers.entries.associate { (k, v) -> k.trim().lowercase() to v }

        val uinfo = norm["subscription-userinfo"]?.let { parseUserInfo(it) }.orEmpty()

        val title = norm["profile-title"]
            ?.let { decodeBase64OrRaw(it) }
            ?.ifBlank { null }

        // Non-numeric, zero or negative intervals become null.
        val intervalHours = norm["profile-update-interval"]
            ?.trim()
            ?.toIntOrNull()
            ?.takeIf { it > 0 }

        val support = norm["support-url"]?.trim()?.takeIf { isHttpUrl(it) }
        val webpage = norm["profile-web-page-url"]?.trim()?.takeIf { isHttpUrl(it) }

        val announce = norm["announce"]
            ?.let { decodeBase64OrRaw(it) }
            ?.ifBlank { null }
        val announceUrl = norm["announce-url"]?.trim()?.takeIf { isHttpUrl(it) }

        return SubscriptionMeta(
            title = title,
            upload = uinfo["upload"],
            download = uinfo["download"],
            total = uinfo["total"],
            expire = uinfo["expire"],
            updateIntervalHours = intervalHours,
            supportUrl = support,
            webPageUrl = webpage,
            announce = announce,
            announceUrl = announceUrl,
        )
    }

    fun parseUserInfo(s: String): Map<String, Long> {
        val out = mutableMapOf<String, Long>()
        for (part in s.split(';')) {
            val eq = part.indexOf('=')
            // Skips parts with no '=' or with '=' as the first character, such as "total" or "=5".
            if (eq <= 0) continue
            val key = part.substring(0, eq).trim().lowercase()
            // Values that are not whole numbers are skipped, and a repeated key keeps its last
            // value, so "upload=1; download=2" yields {upload=1, download=2}.
            val value = part.substring(eq + 1).trim().toLongOrNull() ?: continue
            out[key] = value
        }
        return out
    }

    /**
     * Values prefixed with "base64:" are decoded as standard base64, then as
     * URL-safe base64; if both fail, the trimmed raw string is returned.
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun decodeBase64OrRaw(s: String): String {
        val trimmed = s.trim()
        if (!trimmed.startsWith("base64:", ignoreCase = true)) return trimmed

        // Seven is the length of the "base64:" prefix.
        val payload = trimmed.substring(7).trim()
        return runCatching { Base64.Default.decode(payload).decodeToString() }
            .recoverCatching { Base64.UrlSafe.decode(payload).decodeToString() }
            .getOrElse { trimmed }
            .trim()
    }

    fun isHttpUrl(s: String): Boolean =
        s.startsWith("https://", ignoreCase = true) ||
        s.startsWith("http://", ignoreCase = true) ||
        s.startsWith("tg://", ignoreCase = true)
}
