/*
 * Turns a stored Xray JSON profile into configs the core can run. buildConfig produces the full
 * client config. extractOutboundSpecs and buildPingConfig produce latency-probe targets and a
 * minimal config that holds them. extractServerHosts lists the server hostnames. Every entry point
 * parses the row with the same lenient parser and finds server addresses through
 * resolveServerAddress. Outbounds pass through applySockopt, which adds a UseIP domain strategy
 * for pinned hosts and, in Windows VPN mode, an interface binding.
 */
package com.dratevel.vpn.config

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Builds a runnable Xray config from a stored profile row.
 *
 * The builder keeps the row's outbounds and routing rules, then adds local
 * inbounds, DNS settings, sockopt rewrites and TUN routing rules.
 */
object XrayConfigBuilder {

    /**
     * Lenient mode lets rows with unquoted keys or string values parse instead of failing.
     */
    private val json = Json {
        isLenient = true
    }

    // Outbound protocols that have no remote server.
    private val builtinProtocols = setOf("freedom", "blackhole", "dns", "loopback")

    // Root keys that are not copied from the row.
    private val topLevelKeys = setOf(
        "log", "inbounds", "outbounds", "routing", "dns", "stats", "policy",
        "api", "remarks", "meta",
    )

    /** Build a full config from a stored row. Throws ConfigException on invalid input. */
    fun buildConfig(row: String, options: BuildOptions): String {
        // A row that is not JSON, or whose root is an array or primitive, fails the cast inside
        // runCatching and is reported as ConfigException.
        val root = runCatching { json.parseToJsonElement(row) as JsonObject }
            .getOrNull() ?: throw ConfigException("row is not an Xray JSON")
        val outbounds = root["outbounds"] as? JsonArray
            ?: throw ConfigException("row has no outbounds")

        // Local SOCKS and HTTP inbounds are added in PROXY mode, or in VPN mode when the flag asks
        // for them. buildAuthAccount later reads credentials with !!, so they are required here.
        val useLocalProxy = options.localProxy || options.mode == Mode.PROXY
        if (useLocalProxy) {
            options.credentials ?: throw ConfigException("local proxy needs credentials")
        }
        // buildTunSettings writes outboundInterface with !! on Windows, and applySockopt binds
        // outbounds to it, so a blank or missing name is rejected before anything is built.
        val vpnNeedsIface = options.mode == Mode.VPN &&
            options.platform == Platform.WINDOWS
        if (vpnNeedsIface) {
            options.outboundInterface?.takeIf { it.isNotBlank() }
                ?: throw ConfigException("Windows VPN mode needs the adapter name")
        }

        // Hosts with empty pin lists are dropped so they neither force UseIP in sockopt nor
        // produce empty hosts entries.
        val dnsPins = options.pinned.filterValues { it.isNotEmpty() }

        val result = buildJsonObject {
            // Root keys outside topLevelKeys are copied first. Keys in topLevelKeys are rebuilt
            // below, except remarks and meta, which are dropped.
            for ((k, v) in root) {
                if (k !in topLevelKeys) put(k, v)
            }

            put("log", buildJsonObject {
                put("loglevel", options.logLevel)
                put("access", "none")
                // Access logging is always off; an error log path is written only when a log file
                // is given.
                options.logFile?.let { put("error", it) }
            })

            put("inbounds", buildJsonArray {
                // The TUN inbound comes first; in PROXY mode only the two local inbounds exist.
                if (options.mode == Mode.VPN) {
                    add(buildTunInbound(options))
                }
                if (useLocalProxy) {
                    add(buildSocksInbound(options))
                    add(buildHttpInbound(options))
                }
            })

            put("outbounds", buildJsonArray {
                // Row outbounds keep their order, so the row's first outbound stays first. The VPN
                // flag decides whether the Windows interface binding may be added.
                for (outbound in outbounds) add(applySockopt(outbound, options, dnsPins, options.mode == Mode.VPN))
                // Target of the DNS hijack rule in VPN mode.
                if (options.mode == Mode.VPN) {
                    add(buildJsonObject {
                        put("tag", "tun-dns-out")
                        put("protocol", "dns")
                    })
                }
                // Target of the blocking routing rules.
                add(buildJsonObject {
                    // The blackhole outbound is added in every mode, but the rules that point to
                    // it exist only in VPN mode.
                    put("tag", "tun-block")
                    put("protocol", "blackhole")
                })
            })

            // Only rules are rebuilt; other routing keys such as balancers and domainStrategy are
            // carried over from the row.
            put("routing", buildRouting(root["routing"] as? JsonObject, options.mode == Mode.VPN, options.ipv6))
            // Provider DNS servers are replaced only when the options give servers; pins are
            // merged into the hosts table.
            put("dns", buildDnsConfig(root["dns"] as? JsonObject, dnsPins, options.dnsServers, options.ipv6))
            put("stats", buildJsonObject { })
            // Row policy entries are kept, but system is always replaced with the counters from
            // enableStatsConfig.
            put("policy", buildJsonObject {
                (root["policy"] as? JsonObject)?.forEach { (k, v) -> if (k != "system") put(k, v) }
                putJsonObject("system") { enableStatsConfig(this) }
            })
        }

        val finalOutbounds = result["outbounds"] as JsonArray
        // Keeps the invariant that routing rules targeting tun-block have an outbound to reach.
        if (finalOutbounds.none { tagOf(it) == "tun-block" }) {
            throw ConfigException("internal")
        }
        // A row outbound tagged tun-block or tun-dns-out collides with the ones added above, e.g.
        // a row outbound tagged tun-block gives "duplicate outbound tag: tun-block".
        checkUniqueTags(result)
        return result.toString()
    }

    /**
     * Ping targets for a stored row.
     * With balancers, every outbound matched by a balancer selector is pinged;
     * without balancers, only the first outbound that has a server address.
     */
    fun extractOutboundSpecs(
        row: String,
        dnsPins: Map<String, List<String>>,
        outboundIface: String?,
    ): List<PingTarget> {
        // Unlike buildConfig, a bad row yields no targets instead of throwing.
        val root = runCatching { json.parseToJsonElement(row) as JsonObject }.getOrNull() ?: return emptyList()
        val outbounds = root["outbounds"] as? JsonArray ?: return emptyList()
        val allOutbounds = outbounds.mapNotNull { it as? JsonObject }

        val routing = root["routing"] as? JsonObject
        val balancers = (routing?.get("balancers") as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()

        val dnsPins = dnsPins.filterValues { it.isNotEmpty() }
        val outboundIface = outboundIface?.takeIf { it.isNotBlank() }
        // Platform WINDOWS is chosen only when an interface is given, and rewriteOutbound passes
        // vpn true in that same case, so applySockopt binds the interface exactly then.
        val options = BuildOptions(
            platform = if (outboundIface != null) Platform.WINDOWS else Platform.ANDROID,
            pinned = dnsPins, outboundInterface = outboundIface,
        )

        if (balancers.isEmpty()) {
            // Example: outbounds [freedom, vless with a vnext address] pick the vless one, because
            // builtin protocols resolve to no address.
            val outbound = allOutbounds.firstOrNull { resolveServerAddress(it) != null }
                ?: return emptyList()
            return listOf(
                PingTarget(
                    key = toJsonWithoutTag(outbound),
                    outbound = rewriteOutbound(options, dnsPins, outboundIface, outbound),
                    preferred = true,
                ),
            )
        }

        // Tag prefixes selected by the balancers.
        val prefixes = balancers.flatMap { balancer ->
            (balancer["selector"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()
        }

        // Cost rules with a value above 1 mark outbounds as not preferred.
        val matchRules = balancers.flatMap { balancer ->
            (balancer["strategy"] as? JsonObject)
                ?.get("settings")?.let { it as? JsonObject }
                ?.get("costs")?.let { it as? JsonArray }
                ?.mapNotNull { it as? JsonObject } ?: emptyList()
        }.mapNotNull { rule ->
            val pattern = (rule["match"] as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
            // The value is read from the primitive's content, so both 2 and "2" parse. A cost of 1
            // or less never marks an outbound as not preferred.
            val value = (rule["value"] as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull() ?: return@mapNotNull null
            if (value <= 1.0) return@mapNotNull null
            // Only a regexp whose content is "true", whether boolean or string, switches to regex
            // search within the tag. Otherwise the tag must equal the pattern exactly.
            val isRegex = (rule["regexp"] as? JsonPrimitive)?.contentOrNull == "true"
            if (isRegex) {
                // An invalid pattern drops just that rule rather than failing the whole
                // extraction.
                val regex = runCatching { Regex(pattern) }.getOrNull() ?: return@mapNotNull null
                { s: String -> regex.containsMatchIn(s) }
            } else {
                { s: String -> s == pattern }
            }
        }

        val balancerOutbounds = allOutbounds.filter { ob ->
            val tag = tagOf(ob) ?: return@filter false
            // Selectors match as tag prefixes: selector "proxy" picks tags proxy-1 and proxy-us.
            // Untagged outbounds and outbounds without a server address are never pinged.
            resolveServerAddress(ob) != null && prefixes.any { tag.startsWith(it) }
        }

        // The !! on the tag holds because the filter above kept only tagged outbounds.
        return balancerOutbounds.map { outbound ->
            val tag = tagOf(outbound)!!
            // An outbound is preferred unless some cost rule matches its tag, e.g. match "slow"
            // with value 3 makes the tag slow not preferred.
            PingTarget(
                key = toJsonWithoutTag(outbound),
                outbound = rewriteOutbound(options, dnsPins, outboundIface, outbound),
                preferred = matchRules.none { it(tag) },
            )
        }
    }

    /** Build a minimal ping config from ping targets (no balancers/routing). */
    fun buildPingConfig(
        targets: List<PingTarget>, dnsPins: Map<String, List<String>>,
    ): String {
        // Empty pin lists are dropped here too, so callers may pass the map unfiltered.
        val dnsPins = dnsPins.filterValues { it.isNotEmpty() }
        return buildJsonObject {
            putJsonObject("log") { disableLogs(this) }
            put("outbounds", buildJsonArray {
                // Each target's tag is replaced by ping-i, where i is its index in targets.
                // Results can then be mapped back by position, and duplicate source tags cannot
                // collide.
                targets.forEachIndexed { i, target ->
                    add(buildJsonObject {
                        for ((k, v) in target.outbound) if (k != "tag") put(k, v)
                        put("tag", "ping-$i")
                    })
                }
            })
            // With no row DNS and no given servers, buildDnsConfig falls back to the public
            // resolvers and adds pinned hosts. Since ipv6 is true, no queryStrategy is set.
            put("dns", buildDnsConfig(null, dnsPins, emptyList(), ipv6 = true))
        }.toString()
    }

    /** Serialize an outbound without its tag. */
    private fun toJsonWithoutTag(outbound: JsonObject) =
        JsonObject(outbound.filterKeys { it != "tag" }).toString()

    /** Server hostnames of the row's outbounds, without IP literals. */
    fun extractServerHosts(row: String): Set<String> {
        val root = runCatching { json.parseToJsonElement(row) as JsonObject }
            .getOrNull() ?: return emptySet()
        val outbounds = root["outbounds"] as? JsonArray ?: return emptySet()
        return outbounds.mapNotNull { element ->
            (element as? JsonObject)?.let { resolveServerAddress(it) }
        }.filterNot(::isIpAddress).toSet()
    }

    /**
     * Built only in VPN mode; its tun-in tag is what every system routing rule matches through
     * buildRoutingRule.
     */
    private fun buildTunInbound(options: BuildOptions) = buildJsonObject {
        put("tag", "tun-in"); put("protocol", "tun")
        putJsonObject("settings") { buildTunSettings(options, this) }
        putJsonObject("sniffing") { buildTunSniffing(this) }
    }

    private fun buildAuthAccount(options: BuildOptions) = buildJsonObject {
        // The !! relies on buildConfig having checked credentials whenever a local proxy is built;
        // SOCKS and HTTP share the same account.
        val cred = options.credentials!!
        put("user", cred.user); put("pass", cred.pass)
    }

    private fun buildSocksInbound(options: BuildOptions) = buildJsonObject {
        // Both local inbounds listen on loopback only.
        put("tag", "socks-in"); put("protocol", "socks"); put("listen", "127.0.0.1")
        put("port", options.socksPort)
        putJsonObject("settings") { buildSocksSettings(options, this) }
        putJsonObject("sniffing") { buildSocksSniffing(this) }
    }

    private fun buildHttpInbound(options: BuildOptions) = buildJsonObject {
        put("tag", "http-in"); put("protocol", "http"); put("listen", "127.0.0.1")
        put("port", options.httpPort)
        putJsonObject("settings") { buildHttpSettings(options, this) }
        putJsonObject("sniffing") { buildSniffingMinimal(this) }
    }

    /** Apply dialer sockopts to an outbound. */
    private fun applySockopt(
        outbound: JsonElement, options: BuildOptions,
        dnsPins: Map<String, List<String>>, vpn: Boolean,
    ): JsonElement {
        // Non-object entries pass through unchanged.
        val obj = outbound as? JsonObject ?: return outbound
        val protocol = (obj["protocol"] as? JsonPrimitive)?.contentOrNull
        // blackhole and dns outbounds are never rewritten. freedom and loopback have no address,
        // so they are never pinned, but they can still get the interface binding.
        if (protocol == "blackhole" || protocol == "dns") return obj

        val address = resolveServerAddress(obj)
        // The pin map is keyed by host string, so an outbound is pinned only when its resolved
        // address equals a pinned key exactly.
        val pinned = address != null && address in dnsPins

        // takeIf yields the interface only for VPN on Windows. Otherwise it is null, and with no
        // pin the outbound is returned untouched.
        val iface = options.outboundInterface.takeIf { vpn && options.platform == Platform.WINDOWS }
        if (!pinned && iface == null) return obj

        val existing = obj["streamSettings"] as? JsonObject
        // An existing sockopt keeps its keys, and a row's own domainStrategy wins over UseIP. The
        // interface key is put later, so it replaces any row value.
        val sockopt = (existing?.get("sockopt") as? JsonObject)?.let { prev ->
            buildJsonObject {
                for ((k, v) in prev) put(k, v)
                if (pinned && !prev.containsKey("domainStrategy")) put("domainStrategy", "UseIP")
                iface?.let { put("interface", it) }
            }
        } ?: buildJsonObject {
            if (pinned) put("domainStrategy", "UseIP")
            iface?.let { put("interface", it) }
        }

        // Rebuilds the outbound with every other key and streamSettings entry kept, e.g. a pinned
        // outbound without streamSettings gains
        // {"streamSettings":{"sockopt":{"domainStrategy":"UseIP"}}}.
        return buildJsonObject {
            for ((k, v) in obj) if (k != "streamSettings") put(k, v)
            put("streamSettings", buildJsonObject {
                if (existing != null) for ((k, v) in existing) if (k != "sockopt") put(k, v)
                put("sockopt", sockopt)
            })
        }
    }

    private fun buildRouting(existing: JsonObject?, vpn: Boolean, ipv6: Boolean) = buildJsonObject {
        existing?.forEach { (k, v) -> if (k != "rules") put(k, v) }
        // System rules come before the row's rules; with vpn false only the row's rules remain.
        putJsonArray("rules") { addRoutingRules(vpn, ipv6, existing, this) }
    }

    /** Routing rule that only matches traffic from the TUN inbound. */
    private fun buildRoutingRule(builder: JsonObjectBuilder.() -> Unit): JsonObject = buildJsonObject {
        // The inboundTag restriction means system rules never touch traffic from the local SOCKS
        // or HTTP inbounds.
        put("type", "field")
        putJsonArray("inboundTag") { addTunInboundTag(this) }
        builder()
    }

    /** Replace provider DNS servers when servers are given and merge pinned hosts. */
    private fun buildDnsConfig(
        existing: JsonObject?, dnsPins: Map<String, List<String>>, dnsServers: List<String>, ipv6: Boolean,
    ) = buildJsonObject {
        // hosts is always rebuilt by buildHosts; servers is skipped only when given servers will
        // replace it.
        existing?.forEach { (k, v) ->
            if (k == "hosts") return@forEach
            if (k == "servers" && dnsServers.isNotEmpty()) return@forEach
            put(k, v)
        }
        // Given servers go through addServers, which keeps the provider servers that carry domain
        // lists.
        if (dnsServers.isNotEmpty()) {
            putJsonArray("servers") { addServers(existing, dnsServers, this) }
        } else if (existing?.containsKey("servers") != true) {
            // Fallback resolvers when neither the row nor the options give any.
            putJsonArray("servers") { addPublicDnsServers(this) }
        }
        // Without IPv6, resolve IPv4 addresses only.
        if (!ipv6) put("queryStrategy", "UseIPv4")
        // A hosts object appears only when there is something to put in it.
        val providerHosts = existing?.get("hosts") as? JsonObject
        if (providerHosts != null || dnsPins.isNotEmpty()) {
            putJsonObject("hosts") { buildHosts(providerHosts, dnsPins, this) }
        }
    }

    private fun buildHosts(
        providerHosts: JsonObject?, dnsPins: Map<String, List<String>>, hosts: JsonObjectBuilder,
    ) {
        // Pins are written after provider hosts, so a pinned host replaces the provider's entry
        // with the same name.
        providerHosts?.forEach { (k, v) -> hosts.put(k, v) }
        dnsPins.forEach { (host, ips) ->
            hosts.putJsonArray(host) { addStrings(ips, this) }
        }
    }

    private fun checkUniqueTags(config: JsonObject) {
        val outbounds = config["outbounds"] as JsonArray
        // Untagged outbounds are ignored, and only the first duplicated tag is reported.
        val duplicate = outbounds.mapNotNull(::tagOf)
            .groupingBy { it }.eachCount()
            .filterValues { it > 1 }
            .keys
            .firstOrNull()
        if (duplicate != null) {
            throw ConfigException("duplicate outbound tag: $duplicate")
        }
    }

    // --- Host helpers ---------------------------------------------------

    fun isIpAddress(host: String): Boolean =
        host.contains(':') || host.split('.').let { parts ->
            parts.size == 4 && parts.all { it.toIntOrNull()?.let { n -> n in 0..255 } == true }
        }

    // --- settings builders ----------------------------------------------

    private fun buildTunSettings(options: BuildOptions, settings: JsonObjectBuilder) {
        // On non-Windows platforms only name and mtu are set.
        settings.put("name", "anika0")
        settings.put("mtu", options.mtu)

        if (options.platform == Platform.WINDOWS) {
            settings.putJsonArray("gateway") { addTunAddresses(this) }
            settings.putJsonArray("dns") { addTunDnsAddress(this) }
            settings.putJsonArray("autoSystemRoutingTable") { addTunRoutes(this) }
            // The !! holds because buildConfig rejects Windows VPN mode without an interface name.
            settings.put("autoOutboundsInterface", options.outboundInterface!!)
            // WFP exceptions are optional.
            if (options.wfpBlockLeak.isNotEmpty()) {
                // Leak-block entries are copied in the given order.
                settings.putJsonArray("autoSystemWfpBlockLeak") {
                    addWfpLeakExceptions(options, this)
                }
            }
        }
    }

    private fun buildTunSniffing(sniffing: JsonObjectBuilder) {
        sniffing.put("enabled", true)
        sniffing.putJsonArray("destOverride") { addSniffingProtocols(this) }
    }

    private fun buildSocksSettings(options: BuildOptions, settings: JsonObjectBuilder) {
        settings.put("auth", "password")
        settings.putJsonArray("accounts") { addSocksAccount(options, this) }
        settings.put("udp", true)
    }

    private fun buildHttpSettings(options: BuildOptions, settings: JsonObjectBuilder) {
        // Without httpAuth the HTTP inbound has no accounts, even though buildConfig still
        // requires credentials.
        if (options.httpAuth) {
            settings.putJsonArray("accounts") { addHttpAccount(options, this) }
        }
    }

    private fun buildSocksSniffing(sniffing: JsonObjectBuilder) {
        sniffing.put("enabled", true)
        sniffing.putJsonArray("destOverride") { addDestOverrideProtocols(this) }
    }

    private fun buildSniffingMinimal(sniffing: JsonObjectBuilder) {
        sniffing.put("enabled", true)
        sniffing.putJsonArray("destOverride") { addTlsProtocols(this) }
    }

    private fun buildBlockRule(rule: JsonObjectBuilder) {
        // Blocks TUN traffic from any IPv6 source; added only when IPv6 is off.
        rule.putJsonArray("source") { addIpv6Block(this) }
        rule.put("outboundTag", "tun-block")
    }

    private fun buildDnsBlockRule(rule: JsonObjectBuilder) {
        rule.putJsonArray("ip") { addDnsBlockIp(this) }
        // Port 853 traffic to the TUN DNS address is blocked, while port 53 traffic is sent on by
        // the next rule.
        rule.put("port", "853")
        rule.put("outboundTag", "tun-block")
    }

    private fun buildDnsHijackRule(rule: JsonObjectBuilder) {
        rule.put("port", "53")
        // Port 53 TUN traffic to any destination goes to the dns outbound.
        rule.put("outboundTag", "tun-dns-out")
    }

    private fun buildMulticastBlockRule(rule: JsonObjectBuilder) {
        // Multicast and broadcast destinations from the TUN are dropped.
        rule.putJsonArray("ip") { addMulticastAddresses(this) }
        rule.put("outboundTag", "tun-block")
    }

    // --- array callbacks ------------------------------------------------

    private fun addTunAddresses(array: JsonArrayBuilder) {
        array.add("198.18.0.1/30")
        array.add("fd00:616e:696b:61::1/126")
    }

    private fun addTunDnsAddress(array: JsonArrayBuilder) { array.add("198.18.0.2") }
    private fun addTunRoutes(array: JsonArrayBuilder) {
        array.add("0.0.0.0/1")
        array.add("128.0.0.0/1")
        array.add("::/1")
        array.add("8000::/1")
    }
    private fun addWfpLeakExceptions(options: BuildOptions, array: JsonArrayBuilder) {
        for (entry in options.wfpBlockLeak) array.add(entry)
    }
    private fun addSocksAccount(options: BuildOptions, array: JsonArrayBuilder) {
        array.add(buildAuthAccount(options))
    }

    private fun addHttpAccount(options: BuildOptions, array: JsonArrayBuilder) {
        array.add(buildAuthAccount(options))
    }

    private fun addSniffingProtocols(array: JsonArrayBuilder) {
        array.add("http"); array.add("tls"); array.add("quic")
    }

    private fun addDestOverrideProtocols(array: JsonArrayBuilder) {
        array.add("http"); array.add("tls"); array.add("quic")
    }

    private fun addTlsProtocols(array: JsonArrayBuilder) {
        array.add("http"); array.add("tls")
    }

    private fun addIpv6Block(array: JsonArrayBuilder) { array.add("::/0") }
    private fun addDnsBlockIp(array: JsonArrayBuilder) { array.add("198.18.0.2/32") }
    private fun addTunInboundTag(array: JsonArrayBuilder) { array.add("tun-in") }
    private fun addPublicDnsServers(array: JsonArrayBuilder) { array.add("1.1.1.1"); array.add("8.8.8.8") }
    private fun addMulticastAddresses(array: JsonArrayBuilder) {
        array.add("224.0.0.0/4")
        array.add("255.255.255.255/32")
        array.add("ff00::/8")
    }

    private fun addRoutingRules(
        vpnMode: Boolean, ipv6: Boolean, existing: JsonObject?, rulesArr: JsonArrayBuilder,
    ) {
        if (vpnMode) {
            // Order matters because Xray uses the first matching rule. The IPv6 source block comes
            // first, then the port-853 block, the port-53 hijack and the multicast block, and only
            // then the row's rules.
            if (!ipv6) rulesArr.add(buildRoutingRule { buildBlockRule(this) })
            rulesArr.add(buildRoutingRule { buildDnsBlockRule(this) })
            rulesArr.add(buildRoutingRule { buildDnsHijackRule(this) })
            rulesArr.add(buildRoutingRule { buildMulticastBlockRule(this) })
        }
        // User rules run after the system rules.
        val userRules = existing?.get("rules") as? JsonArray
        if (userRules != null) {
            // Row rules are copied as they are, keeping any inboundTag or other filters they set.
            for (rule in userRules) rulesArr.add(rule)
        }
    }

    private fun addServers(existing: JsonObject?, dnsServers: List<String>, servers: JsonArrayBuilder) {
        // Missing or non-array provider servers count as none.
        val providerServers = existing?.get("servers") as? JsonArray ?: emptyList()
        // Servers with domain lists come first, then the given servers, then the rest.
        val domainRules = mutableListOf<JsonElement>()
        val globalServers = mutableListOf<JsonElement>()
        for (server in providerServers) {
            val domains = (server as? JsonObject)?.get("domains") as? JsonArray
            // A server object with an empty domains array counts as global.
            if (domains != null && domains.isNotEmpty()) domainRules.add(server)
            else globalServers.add(server)
        }
        // Example: provider [{address A, domains [d]}, "B"] with given ["C"] gives [{address A,
        // domains [d]}, "C", "B"].
        domainRules.forEach { servers.add(it) }
        for (address in dnsServers) servers.add(address)
        globalServers.forEach { servers.add(it) }
    }

    private fun addStrings(items: List<String>, array: JsonArrayBuilder) {
        for (item in items) array.add(item)
    }

    private fun disableLogs(log: JsonObjectBuilder) {
        // Ping configs log nothing.
        log.put("loglevel", "none")
        log.put("access", "none")
    }

    private fun enableStatsConfig(policy: JsonObjectBuilder) {
        // Enables inbound and outbound traffic counters.
        policy.put("statsInboundUplink", true)
        policy.put("statsInboundDownlink", true)
        policy.put("statsOutboundUplink", true)
        policy.put("statsOutboundDownlink", true)
    }

    /**
     * The vpn flag is tied to the interface being present, so binding follows the caller's
     * interface choice rather than a mode.
     */
    private fun rewriteOutbound(
        options: BuildOptions, dnsPins: Map<String, List<String>>,
        outboundIface: String?, outbound: JsonObject,
    ): JsonObject = applySockopt(outbound, options, dnsPins, vpn = outboundIface != null) as JsonObject

    /**
     * Missing tags, non-primitive tags and non-object entries all give null.
     */
    private fun tagOf(outbound: JsonElement): String? =
        (outbound as? JsonObject)?.get("tag")?.let { it as? JsonPrimitive }?.contentOrNull

    // Address from the settings themselves, else from the first vnext or servers entry.
    private fun resolveServerAddress(outbound: JsonObject): String? {
        val protocol = (outbound["protocol"] as? JsonPrimitive)?.contentOrNull ?: return null
        // freedom, blackhole, dns and loopback never yield an address.
        if (protocol in builtinProtocols) return null

        val settings = outbound["settings"] as? JsonObject ?: return null
        // The first non-blank address wins: settings.address, then vnext[0], then servers[0];
        // later entries are never read. Example: {"vnext":[{"address":"h"}]} gives "h".
        return extractAddress(settings)
            ?: extractAddress((settings["vnext"] as? JsonArray)?.firstOrNull() as? JsonObject)
            ?: extractAddress((settings["servers"] as? JsonArray)?.firstOrNull() as? JsonObject)
    }

    /**
     * Blank or whitespace addresses count as missing, so resolution moves on to the next source.
     */
    private fun extractAddress(peer: JsonObject?): String? =
        (peer?.get("address")?.let { it as? JsonPrimitive }?.contentOrNull)?.takeIf { it.isNotBlank() }
}
