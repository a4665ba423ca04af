/*
 * Picks one channel's release from JSON via parseRelease; checkUpdate then compares its dotted
 * numeric version with the running one, flagging the update required when the current version is
 * below release.min.
 */
package com.dratevel.vpn.update

import com.dratevel.vpn.subscription.SubscriptionHeaders
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

object UpdateChecker {
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Strips a leading v and anything after - or +, so "v1.2.0-beta" gives [1, 2, 0]; an empty,
     * non-numeric or overflowing part yields null.
     */
    private fun parseVersion(version: String): List<Int>? {
        val clean = version.trim().removePrefix("v").substringBefore('-').substringBefore('+')
        if (clean.isEmpty()) return null; val parts = ArrayList<Int>()
        for (part in clean.split('.')) { val num = part.toIntOrNull() ?: return null; if (num < 0) return null; parts.add(num) }
        return parts
    }
    /**
     * Missing parts count as zero, so 1.2 equals 1.2.0; if either version cannot be parsed the
     * result is 0.
     */
    fun compareVersions(a: String, b: String): Int {
        val pa = parseVersion(a) ?: return 0; val pb = parseVersion(b) ?: return 0
        val maxLen = maxOf(pa.size, pb.size)
        for (idx in 0 until maxLen) { val va = pa.getOrElse(idx) { 0 }; val vb = pb.getOrElse(idx) { 0 }; if (va != vb) return va.compareTo(vb) }
        return 0
    }
    fun checkUpdate(release: Release, current: String = SubscriptionHeaders.APP_VERSION): UpdateStatus {
        val cmp = compareVersions(release.version, current)
        return if (cmp > 0) UpdateStatus.Newer(release, required = release.min.isNotBlank() && compareVersions(current, release.min) < 0)
        else UpdateStatus.Latest
    }
    /**
     * Returns null on malformed JSON, a missing channel, an unparsable version or a non-https url.
     */
    fun parseRelease(jsonText: String, channel: String): Release? {
        return runCatching {
            val root = json.parseToJsonElement(jsonText).jsonObject
            val obj = root[channel] ?: return null
            json.decodeFromJsonElement<Release>(obj)
        }.getOrNull()?.takeIf { parseVersion(it.version) != null && it.url.startsWith("https://", ignoreCase = true) }
    }
}
