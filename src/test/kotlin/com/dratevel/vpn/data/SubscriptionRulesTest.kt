/*
 * Tests the rules that need no network: SubscriptionParser on JSON, link and base64 bodies,
 * SubscriptionHeaderParser with its merge into body meta, SyncPolicy timing, and the p2p and ping
 * values that toConfig derives. The helpers b64 and xray come from SubscriptionSyncTest in the
 * same package.
 */
package com.dratevel.vpn.data

import com.dratevel.vpn.bridge.Server
import com.dratevel.vpn.subscription.SubscriptionException
import com.dratevel.vpn.subscription.SubscriptionFormat
import com.dratevel.vpn.subscription.SubscriptionMeta
import com.dratevel.vpn.subscription.SubscriptionParser
import com.dratevel.vpn.subscription.SubscriptionHeaderParser
import com.dratevel.vpn.subscription.SyncPolicy
import com.dratevel.vpn.subscription.toConfig
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class SubscriptionRulesTest {
    @Test
    fun jsonBodyNamesProtocolsAndSkips() {
        // The body starts with a byte order mark and holds three entries. The first takes its name
        // from meta.serverDescription, and its freedom-only outbounds give protocol "unknown". The
        // second has no outbounds and is the one skipped. The third has blank remarks, so it is
        // named "Server 3" by position, and vmess is picked past blackhole.
        val body = "\uFEFF" + """[{"meta":{"serverDescription":"Desc"},"outbounds":[{"protocol":"freedom"}]},{"remarks":"x"},
            {"remarks":" ","outbounds":[{"protocol":"blackhole"},{"protocol":"vmess"}]}]"""
        val p = SubscriptionParser.parse(body)
        assertEquals(listOf("Desc" to "unknown", "Server 3" to "vmess"), p.rows.map { it.name to it.protocol })
        assertEquals(1, p.skipped)
        assertEquals(SubscriptionFormat.FULL_JSON, p.rows[0].kind)
        // A single object, not wrapped in an array, still yields one row.
        assertEquals("One", SubscriptionParser.parse("""{"remarks":"One","outbounds":[]}""").rows.single().name)
    }

    @Test
    fun linkBodiesAndTheirEncodings() {
        // Only "bad line" counts as skipped; "#not meta" is ignored, and "#support-url:" fills the
        // meta. A link without a fragment is named by its position.
        val links = "trojan://p@h:1#Caf%C3%A9\nss://x@h:2\nbad line\n#not meta\n#support-url: https://s\n"
        val plain = SubscriptionParser.parse(links)
        assertEquals(listOf("Café", "Server 2"), plain.rows.map { it.name })
        assertEquals(listOf(1, "links", "https://s"), listOf(plain.skipped, plain.format, plain.meta.supportUrl))
        // URL-safe base64 without padding is accepted behind a "base64:" prefix.
        val urlSafe = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("vless://ü@h:1?a=>>>#N".toByteArray())
        assertEquals("N", SubscriptionParser.parse("base64:$urlSafe").rows.single().name)
        assertEquals("xray json", SubscriptionParser.parse(b64(xray("J"))).format)
        // Blank text, an unknown scheme, bad base64 and a JSON array without objects all throw.
        for (bad in listOf(" ", "foo://x", "!!not base64!!", "[1]")) assertFailsWith<SubscriptionException> { SubscriptionParser.parse(bad) }
    }

    @Test
    fun responseHeadersWinOverBodyMeta() {
        // Header names match regardless of case and surrounding spaces. download=x, the empty key,
        // interval 0, the ftp support URL and the blank announce are all dropped. The tg web page
        // URL is kept, and the base64 title is trimmed to "T".
        val meta = SubscriptionHeaderParser.parseHeaders(mapOf(
            "Subscription-Userinfo" to "upload=5; download=x; total=10; =3; expire=99",
            " PROFILE-TITLE " to "base64:${b64(" T ")}", "profile-update-interval" to "0",
            "support-url" to "ftp://s", "profile-web-page-url" to "tg://w", "announce" to "  "))
        assertEquals(SubscriptionMeta(title = "T", upload = 5, total = 10, expire = 99, webPageUrl = "tg://w"), meta)
        // The header title wins; fields the headers left empty (download, interval) come from the
        // body meta.
        val merged = meta.mergeWith(SubscriptionMeta(title = "Body", download = 7, updateIntervalHours = 3))
        assertEquals(listOf<Any?>("T", 7L, 3), listOf(merged.title, merged.download, merged.updateIntervalHours))
    }

    @Test
    fun syncIsDueAfterIntervalAndBackoff() {
        // With a null interval, a sync becomes due exactly 2 h after 0 and not 1 ms before.
        val h = 3_600_000L
        assertTrue(SyncPolicy.shouldSync(0, 0, null, 2 * h))
        assertFalse(SyncPolicy.shouldSync(0, 0, null, 2 * h - 1))
        assertTrue(SyncPolicy.shouldSync(0, 0, 30, h / 2))
        // Fourteen minutes past a second argument of 2 h, the sync is not due, although the
        // interval is 30.
        assertFalse(SyncPolicy.shouldSync(0, 2 * h, 30, 2 * h + 14 * 60_000))
        // A negative interval falls back to 120 minutes.
        assertEquals(120L, SyncPolicy.intervalMinutes(-5))
    }

    @Test
    fun p2pOnlyForFullJsonWithoutBittorrentRule() {
        // Builds a bridge Server row and maps it with toConfig, varying only the kind, the config
        // and the auto flag.
        fun row(kind: String, config: String, isAuto: Long = 0) = Server(1, 2, 0, "n", isAuto, kind, "vless", config, 40, 1).toConfig()
        assertTrue(row("FULL_JSON", "{}").p2p)
        assertFalse(row("FULL_JSON", """{"protocol":["bittorrent"]}""").p2p)
        assertFalse(row("LINK", "vless://x").p2p)
        // An auto row is never p2p, even as FULL_JSON without a bittorrent rule.
        assertFalse(row("FULL_JSON", "{}", isAuto = 1).p2p)
        assertEquals(40, row("LINK", "").pingMs)
    }
}
