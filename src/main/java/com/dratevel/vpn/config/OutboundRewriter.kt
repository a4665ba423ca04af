/*
 * Parses a JSON proxy config leniently and either counts its outbounds per transport or keeps only
 * the proxy outbounds of one transport. Both paths classify outbounds with transportOf, which
 * treats any protocol in bypassProtocols as non-proxy. If the text fails to parse, the root is not
 * an object, or there is no outbounds array, counting yields an empty map and rewriting returns
 * the input unchanged. Rewriting rebuilds the root key by key, swapping in the filtered outbounds
 * and the retargeted routing rules and balancers.
 */
package com.dratevel.vpn.config

import com.dratevel.vpn.domain.Protocol
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull

object OutboundRewriter {
    private val jsonConfig = Json { isLenient = true }
    private val bypassProtocols = setOf("freedom", "blackhole", "dns", "loopback")

    fun countTransports(config: String): Map<String, Int> {
        val root = runCatching { jsonConfig.parseToJsonElement(config) as JsonObject }
            .getOrNull() ?: return emptyMap()

        val outbounds = root["outbounds"] as? JsonArray ?: return emptyMap()
        // Non-object outbounds and outbounds with no recognised transport, including bypass ones,
        // are dropped before counting and so never appear in the result.
        return ProtocolGrouping(outbounds.mapNotNull { (it as? JsonObject)?.transportOf() })
            .eachCount()
    }

    /**
     * Drops proxy outbounds whose transport differs from [protocol] and points routing rules
     * and balancers that referenced them at the first remaining proxy outbound.
     */
    fun rewriteOutbounds(config: String, protocol: Protocol): String {
        val root = runCatching { jsonConfig.parseToJsonElement(config) as JsonObject }
            .getOrNull() ?: return config

        val outbounds = root["outbounds"] as? JsonArray ?: return config

        val removed = outbounds.mapNotNull { it as? JsonObject }
            .filter { isProxyOutbound(it) && it.transportOf() != protocol }
        // Removal compares by JSON content, so every duplicate copy of a removed outbound is
        // dropped as well.
        val kept = outbounds.filter { it !in removed }

        // If no proxy outbound survives, or the first survivor has no tag, the input is returned
        // as-is, so a rewrite can never leave the config without a proxy.
        val keptTag = kept.mapNotNull { it as? JsonObject }
            .firstOrNull { isProxyOutbound(it) }
            ?.tagOf() ?: return config
        if (removed.isEmpty()) return config

        // Removed outbounds without a tag add nothing here, so rules that pointed at them stay
        // unchanged.
        val removedTags = removed.mapNotNull { it.tagOf() }.toSet()
        // Key order is kept. A non-object routing value becomes an empty object, and rules or
        // balancers that are not arrays become empty arrays.
        return buildJsonObject {
            root.forEach { (key, value) ->
                when (key) {
                    "outbounds" -> put(key, JsonArray(kept))
                    "routing" -> put(key, buildJsonObject {
                        (value as? JsonObject)?.forEach { (routingKey, routingValue) ->
                            when (routingKey) {
                                "rules" -> put(
                                    routingKey,
                                    JsonArray((routingValue as? JsonArray)?.replaceTags(removedTags, keptTag, "outboundTag") ?: emptyList()),
                                )
                                "balancers" -> put(
                                    routingKey,
                                    JsonArray((routingValue as? JsonArray)?.replaceTags(removedTags, keptTag, "fallbackTag") ?: emptyList()),
                                )
                                else -> put(routingKey, routingValue)
                            }
                        }
                    })
                    else -> put(key, value)
                }
            }
        }.toString()
    }

    private fun Iterable<JsonElement>.replaceTags(removed: Set<String>, fallback: String, field: String) =
        map { el -> el.replaceTag(removed, fallback, field) }

    /**
     * Only the named field is replaced, and only when it is a primitive whose content is in tags.
     * Non-object elements pass through unchanged. Example: {"outboundTag":"a"} with tags {a} and
     * tag "b" becomes {"outboundTag":"b"}.
     */
    private fun JsonElement.replaceTag(tags: Set<String>, tag: String, field: String) =
        (this as? JsonObject)?.let { obj ->
            buildJsonObject { obj.forEach { (k, v) -> put(k, if (k == field && (v as? JsonPrimitive)?.contentOrNull in tags) JsonPrimitive(tag) else v) } }
        } ?: this

    private fun JsonObject.tagOf() = (this["tag"] as? JsonPrimitive)?.contentOrNull

    private fun isProxyOutbound(obj: JsonObject): Boolean {
        val protocol = (obj["protocol"] as? JsonPrimitive)?.contentOrNull ?: return false
        return protocol !in bypassProtocols
    }

    /**
     * Any protocol starting with hysteria maps to HY2 whatever its network. Other proxies map by
     * streamSettings.network: a missing network counts as TCP, and an unlisted network gives null.
     */
    fun JsonObject.transportOf(): Protocol? {
        val protocol = (this["protocol"] as? JsonPrimitive)?.contentOrNull ?: return null
        return when {
            protocol in bypassProtocols -> null
            protocol.startsWith("hysteria") -> Protocol.HY2
            else -> when ((this["streamSettings"] as? JsonObject)?.get("network")?.let { (it as? JsonPrimitive)?.contentOrNull }) {
                null, "raw", "tcp" -> Protocol.TCP
                "xhttp", "splithttp" -> Protocol.XHTTP
                else -> null
            }
        }
    }
}
