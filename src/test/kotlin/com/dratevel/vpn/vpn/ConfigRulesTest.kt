/*
 * Builds Xray configs from one fixed row through TunnelSession and XrayConfigBuilder and checks
 * the JSON that comes out, and also checks the kill-switch mapping and log redaction. Each config
 * test goes from row and settings to a session, then to request options, built text and a parsed
 * JsonObject. A lambda may edit the options just before the build. The two JSON helpers walk
 * nested objects and list tags, and a missing key fails the test through a null assertion.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.ConfigException
import com.dratevel.vpn.config.Mode
import com.dratevel.vpn.config.Platform
import com.dratevel.vpn.config.ProxyCredentials
import com.dratevel.vpn.config.XrayConfigBuilder
import com.dratevel.vpn.diagnostics.Redactor
import com.dratevel.vpn.domain.DnsProvider
import com.dratevel.vpn.domain.VpnMode
import com.dratevel.vpn.domain.KillSwitchMode
import com.dratevel.vpn.domain.VpnSettings
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal const val ROW = """{"outbounds":[{"tag":"proxy","protocol":"vless","settings":{"vnext":[{"address":"srv.example","port":8443}]}}],""" +
    """"routing":{"rules":[{"type":"field","domain":["x.example"],"outboundTag":"proxy"}]}}"""

class ConfigRulesTest {
    /**
     * The request is made for Windows with credentials u/p and log path /tmp/core.log; the third
     * test shows the unedited request with default settings is refused, so the TUN test sets
     * outboundInterface through edit.
     */
    private fun build(settings: VpnSettings, edit: (com.dratevel.vpn.config.BuildOptions) -> com.dratevel.vpn.config.BuildOptions): JsonObject {
        val session = TunnelSession.create("srv", ROW, settings)
        val options = edit(session.toRequest(Platform.WINDOWS, mapOf("srv.example" to listOf("127.0.0.1")), ProxyCredentials("u", "p"), "/tmp/core.log"))
        return Json.parseToJsonElement(XrayConfigBuilder.buildConfig(session.rowConfig, options)).jsonObject
    }

    /**
     * Folds over the keys, each step indexing one level deeper; with no keys it gives back the
     * object itself.
     */
    private fun JsonObject.obj(vararg path: String) = path.fold(this) { o, k -> o[k]!!.jsonObject }
    private fun JsonObject.tags(key: String) = this[key]!!.jsonArray.map { it.jsonObject["tag"]!!.jsonPrimitive.content }

    @Test
    fun `TUN mode binds to the uplink and takes the settings`() {
        // With eth0 as the uplink, that name must reach both the TUN inbound and the proxy's
        // sockopt, and MTU 1380 must pass through unchanged.
        val cfg = build(VpnSettings(mtu = 1380, ipv6 = false, dns = DnsProvider.CLOUDFLARE)) { it.copy(outboundInterface = "eth0") }
        assertEquals(listOf("tun-in", "socks-in", "http-in"), cfg.tags("inbounds"))
        val tun = cfg["inbounds"]!!.jsonArray[0].jsonObject.obj("settings")
        assertEquals("anika0", tun["name"]!!.jsonPrimitive.content)
        assertEquals(1380, tun["mtu"]!!.jsonPrimitive.content.toInt())
        assertEquals("eth0", tun["autoOutboundsInterface"]!!.jsonPrimitive.content)
        val sockopt = cfg["outbounds"]!!.jsonArray[0].jsonObject.obj("streamSettings", "sockopt")
        assertEquals("eth0", sockopt["interface"]!!.jsonPrimitive.content)
        assertEquals("UseIP", sockopt["domainStrategy"]!!.jsonPrimitive.content)
        assertEquals(listOf("proxy", "tun-dns-out", "tun-block"), cfg.tags("outbounds"))
        val dns = cfg.obj("dns")
        assertEquals(DnsProvider.CLOUDFLARE.servers, dns["servers"]!!.jsonArray.map { it.jsonPrimitive.content })
        // ipv6 = false shows twice: DNS asks only for IPv4, and the first routing rule matches
        // every IPv6 source, ::/0.
        assertEquals("UseIPv4", dns["queryStrategy"]!!.jsonPrimitive.content)
        assertEquals("127.0.0.1", dns.obj("hosts")["srv.example"]!!.jsonArray[0].jsonPrimitive.content)
        val rules = cfg.obj("routing")["rules"]!!.jsonArray
        assertEquals("::/0", rules.first().jsonObject["source"]!!.jsonArray[0].jsonPrimitive.content)
        assertEquals("proxy", rules.last().jsonObject["outboundTag"]!!.jsonPrimitive.content)
        assertEquals("/tmp/core.log", cfg.obj("log")["error"]!!.jsonPrimitive.content)
    }

    @Test
    fun `system proxy mode has no TUN and an open http inbound`() {
        // The options switch to PROXY with http auth off, so the http inbound on port 18080 has no
        // accounts while the socks inbound at index 0 still holds user u.
        val cfg = build(VpnSettings(mode = VpnMode.SYSTEM_PROXY)) { it.copy(mode = Mode.PROXY, httpPort = 18080, httpAuth = false) }
        assertEquals(listOf("socks-in", "http-in"), cfg.tags("inbounds"))
        val http = cfg["inbounds"]!!.jsonArray[1].jsonObject
        assertEquals(18080, http["port"]!!.jsonPrimitive.content.toInt())
        assertNull(http.obj("settings")["accounts"])
        assertEquals("u", cfg["inbounds"]!!.jsonArray[0].jsonObject.obj("settings")["accounts"]!!.jsonArray[0].jsonObject["user"]!!.jsonPrimitive.content)
        // Without TUN neither the DNS outbound nor an interface binding is added; only tun-block
        // joins the row's proxy.
        assertEquals(listOf("proxy", "tun-block"), cfg.tags("outbounds"))
        assertNull(cfg["outbounds"]!!.jsonArray[0].jsonObject.obj("streamSettings", "sockopt")["interface"])
    }

    @Test
    fun `bad rows and a Windows TUN build without adapter are refused`() {
        // Unedited default options, with no outboundInterface set, are refused.
        assertFailsWith<ConfigException> { build(VpnSettings()) { it } }
        // A row with no outbounds is refused even in PROXY mode.
        assertFailsWith<ConfigException> { XrayConfigBuilder.buildConfig("""{"log":{}}""", TunnelSession.create("n", ROW, VpnSettings()).toRequest(Platform.WINDOWS, emptyMap(), ProxyCredentials("u", "p"), null).copy(mode = Mode.PROXY)) }
        // A row that already uses the tag tun-block, which the builder adds itself, is refused as
        // a clash.
        val clash = """{"outbounds":[{"tag":"tun-block","protocol":"freedom"}]}"""
        assertFailsWith<ConfigException> { XrayConfigBuilder.buildConfig(clash, TunnelSession.create("n", clash, VpnSettings()).toRequest(Platform.WINDOWS, emptyMap(), ProxyCredentials("u", "p"), null).copy(mode = Mode.PROXY)) }
    }

    @Test
    fun `kill switch maps to the session only in VPN mode`() {
        // Only VPN mode passes the kill switch through, as soft or strict; OFF gives the empty
        // string, and so does STRICT under SYSTEM_PROXY.
        val cases = listOf(
            Triple(VpnMode.VPN, KillSwitchMode.OFF, ""), Triple(VpnMode.VPN, KillSwitchMode.SOFT, "soft"),
            Triple(VpnMode.VPN, KillSwitchMode.STRICT, "strict"), Triple(VpnMode.SYSTEM_PROXY, KillSwitchMode.STRICT, ""),
        )
        for ((mode, ks, expected) in cases) {
            val s = TunnelSession.create("n", ROW, VpnSettings(mode = mode, killSwitch = ks))
            assertEquals(expected, s.killSwitch, "$mode $ks")
            // systemProxy follows the mode alone, whatever the kill switch.
            assertEquals(mode == VpnMode.SYSTEM_PROXY, s.systemProxy)
        }
    }

    @Test
    fun `redaction hides addresses, ids and keys`() {
        // One token per pattern: the device id given as a secret, a URL, an email, a UUID,
        // bracketed and bare IPv6, public and reserved IPv4, a host name, file and package names,
        // and two 32-character words.
        val line = "dev-1234567 https://sub.example/x a@b.example 123e4567-e89b-12d3-a456-426614174000 " +
            "[2001:db8::1] 203.0.113.9 127.0.0.1 198.18.0.2 fe80::1 host.example.org core.log com.dratevel.vpn " +
            "abcdefghijklmnopqrstuvwxyz012345 abcdefghijklmnopqrstuvwxyzabcdef"
        assertEquals(
            "[hidden] [url] [email] [uuid] [ipv6] x.x.x.x 127.0.0.1 198.18.0.2 [ipv6] [domain] core.log com.dratevel.vpn " +
                "[key] abcdefghijklmnopqrstuvwxyzabcdef",
            Redactor.redact(line, listOf("dev-1234567", "abc")),
        )
    }
}
