/*
 * Turns a subscription body into a ParsedBody of server rows. parse picks the route: text starting
 * with [ or { goes to parseJson, text containing a scheme separator goes to parseLinks, and
 * anything else is base64-decoded first and then sent to one of those two. parseJson keeps each
 * Xray config object whole, while parseLinks keeps each supported link line and collects #key:
 * value lines for SubscriptionHeaderParser. Failures and empty results surface as
 * SubscriptionException.
 */
package com.dratevel.vpn.subscription

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Parses a subscription body into server rows: JSON arrays, single JSON
 * objects, scheme://... link lists, base64-wrapped link lists, and
 * leading "#key: value" headers.
 */
object SubscriptionParser {

    /**
     * Lowercase schemes accepted by parseLinks; "hy2" is stored as "hysteria2".
     */
    private val supportedProtocols = setOf(
        "vless", "vmess", "trojan", "ss", "hysteria2", "hy2"
    )

    private val json = kotlinx.serialization.json.Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    fun parse(text: String): ParsedBody {
        // Whitespace is trimmed before the BOM is removed, so a BOM is only dropped when it is the
        // first character after trimming.
        val trimmed = text.trim().removePrefix("\uFEFF")
        if (trimmed.isEmpty()) throw SubscriptionException("empty body")
        if (trimmed.startsWith("[") || trimmed.startsWith("{")) {
            return parseJson(trimmed)
        }
        var bodyText = trimmed
        if (bodyText.startsWith("base64:", ignoreCase = true)) {
            // Seven is the length of the "base64:" marker.
            bodyText = bodyText.substring(7).trim()
        }
        // Text without "://" is taken as base64; if the decoded text has no supported links,
        // parseLinks rejects it.
        if (!bodyText.contains("://")) {
            // Probably a base64 blob of links (possibly multi-line).
            val decoded = decodeBase64(bodyText)
                ?: throw SubscriptionException("unknown body format")
            bodyText = decoded
            if (bodyText.trimStart().startsWith("[") || bodyText.trimStart().startsWith("{")) {
                return parseJson(bodyText.trim())
            }
            return parseLinks(bodyText, "base64 links")
        }
        return parseLinks(bodyText, "links")
    }

    private fun parseJson(text: String): ParsedBody {
        val root = try {
            json.parseToJsonElement(text)
        } catch (e: Throwable) {
            throw SubscriptionException("bad JSON")
        }
        val configs = when (root) {
            is JsonArray -> root
            is JsonObject -> JsonArray(listOf(root))
            else -> throw SubscriptionException("bad JSON")
        }
        var skipped = 0
        val servers = ArrayList<ParsedRow>()
        // Elements that are not objects or lack an outbounds array are counted as skipped, not
        // rejected.
        configs.forEachIndexed { i, element ->
            val cfg = element as? JsonObject
            val outbounds = cfg?.get("outbounds") as? JsonArray
            if (cfg == null || outbounds == null) {
                skipped++
                return@forEachIndexed
            }
            val balancers = ((cfg["routing"] as? JsonObject)?.get("balancers") as? JsonArray)
            // Name falls back from trimmed non-empty remarks to meta.serverDescription, then to a
            // position label; the index counts skipped elements too, so the third array element is
            // "Server 3" even if the first was skipped.
            val name = (cfg["remarks"] as? JsonPrimitive)?.contentOrNull?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?: ((cfg["meta"] as? JsonObject)?.get("serverDescription") as? JsonPrimitive)?.contentOrNull
                ?: "Server ${i + 1}"
            // The protocol comes from the first outbound whose protocol is not freedom, blackhole
            // or dns; with none it is "unknown".
            val firstProxy = outbounds.firstOrNull { ob ->
                val proto = (ob.jsonObject["protocol"] as? JsonPrimitive)?.contentOrNull
                proto != null && proto !in setOf("freedom", "blackhole", "dns")
            }
            val protocol = firstProxy?.jsonObject?.get("protocol")
                ?.jsonPrimitive?.contentOrNull ?: "unknown"
            servers.add(ParsedRow(
                name = name,
                isAuto = balancers != null && balancers.isNotEmpty(),
                kind = SubscriptionFormat.FULL_JSON,
                protocol = protocol,
                config = cfg.toString()
            ))
        }
        if (servers.isEmpty()) throw SubscriptionException("no servers in JSON")
        return ParsedBody(servers, SubscriptionMeta(), skipped, "xray json")
    }

    private fun parseLinks(text: String, format: String): ParsedBody {
        val headers = LinkedHashMap<String, String>()
        val servers = ArrayList<ParsedRow>()
        var skipped = 0
        for (line in text.lines()) {
            val trimmed = line.trim()
            if (trimmed.isEmpty()) continue
            // Comment lines anywhere in the text become headers; colon > 1 needs at least one
            // character between # and the colon, and a repeated key keeps the last value.
            if (trimmed.startsWith("#")) {
                val colon = trimmed.indexOf(':')
                if (colon > 1) {
                    val key = trimmed.substring(1, colon).trim().lowercase()
                    headers[key] = trimmed.substring(colon + 1).trim()
                }
                continue
            }
            val schemeEnd = trimmed.indexOf("://")
            // Covers both a missing separator (-1) and an empty scheme (0).
            if (schemeEnd <= 0) { skipped++; continue }
            val proto = trimmed.substring(0, schemeEnd).lowercase()
            if (proto !in supportedProtocols) { skipped++; continue }
            val canonical = if (proto == "hy2") "hysteria2" else proto
            // The fallback number counts only accepted rows, so two skipped lines before the first
            // server still yield "Server 1".
            val name = linkName(proto, trimmed) ?: "Server ${servers.size + 1}"
            servers.add(ParsedRow(
                name = name, isAuto = false, kind = SubscriptionFormat.LINK,
                protocol = canonical, config = trimmed
            ))
        }
        if (servers.isEmpty()) throw SubscriptionException("no supported servers")
        return ParsedBody(servers, SubscriptionHeaderParser.parseHeaders(headers), skipped, format)
    }

    private fun linkName(proto: String, raw: String): String? {
        // VMess links carry base64 JSON whose "ps" field holds the display name.
        if (proto == "vmess") {
            val payload = raw.substringAfter("://").substringBefore('#')
            val blob = decodeBase64(payload) ?: return null
            return try {
                val obj = json.parseToJsonElement(blob).jsonObject
                (obj["ps"] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotEmpty() }
            } catch (e: Throwable) {
                null
            }
        }
        // Without '#', the fragment is empty and the name is null.
        val fragment = raw.substringAfter('#', "")
        return percentDecode(fragment).trim().takeIf { it.isNotEmpty() }
    }

    /** Tolerant base64 decoder: standard or URL-safe, padding optional. */
    @OptIn(ExperimentalEncodingApi::class)
    fun decodeBase64(text: String): String? {
        val stripped = text.filterNot { it.isWhitespace() }
        if (stripped.isEmpty()) return null
        if (stripped.any { !it.isLetterOrDigit() && it !in "+/=-_" }) return null
        val unpadded = stripped.trimEnd('=')
        // Re-pads to a multiple of four: 6 characters get (4 - 2) % 4 = 2 '=' signs, 8 characters
        // get none.
        val padded = unpadded + "=".repeat((4 - unpadded.length % 4) % 4)
        // URL-safe characters are mapped to the standard alphabet so one decoder handles both.
        val normalized = padded.replace('-', '+').replace('_', '/')
        return try {
            Base64.Default.decode(normalized).decodeToString()
        } catch (e: Throwable) {
            null
        }
    }

    fun percentDecode(value: String): String {
        if (!value.contains('%')) return value
        // Bytes are collected so multi-byte UTF-8 escapes such as %E2%82%AC join into one
        // character when decoded.
        val out = ArrayList<Byte>(value.length)
        var i = 0
        while (i < value.length) {
            val c = value[i]
            // A '%' without two following hex digits is kept as a literal character.
            if (c == '%' && i + 2 < value.length) {
                val byte = value.substring(i + 1, i + 3).toIntOrNull(16)
                if (byte != null) {
                    out.add(byte.toByte())
                    i += 3
                    continue
                }
            }
            // Ordinary characters are re-encoded as UTF-8 so they mix correctly with the decoded
            // escape bytes.
            c.toString().encodeToByteArray().forEach { out.add(it) }
            i++
        }
        return out.toByteArray().decodeToString()
    }
}
