package com.dratevel.vpn.domain

private typealias ServerNameParts = Triple<String?, String, Protocol>

object ServerSelector {
    private val SERVER_NAME_PATTERN = Regex(
        """^(.+)-(XHTTP|TCP|HY2)(?:\s.*)?$""",
        RegexOption.IGNORE_CASE)

    /**
     * Splits a config name into `(emojiFlag, locationKey, protocol)`, or
     * `null` when the name carries no known protocol token. The location key
     * is the trimmed, uppercased part before the token.
     */
    fun parseName(name: String): Triple<String?, String, Protocol>? {
        // A server name may start with an emoji flag — a pair of Unicode
        // regional indicators (a UTF-16 surrogate sequence) precedes the location.
        // The flag is split off and returned alongside the location key.
        val isRegionalIndicator = { code: Char -> code in '\uD83C'..'\uD83C' }
        // The flag is the first four UTF-16 units (two surrogate pairs), split off only when both
        // start with the accepted high surrogate and more text follows.
        val flag = if (name.length > 4 && isRegionalIndicator(name[0]) && isRegionalIndicator(name[2])) {
            name.substring(0, 4)
        } else null
        val rest = flag?.let { name.substring(it.length) } ?: name
        // The greedy first group makes the last "-TOKEN" before the end or whitespace win, so
        // "NL7-XHTTP fast" gives key "NL7" and XHTTP.
        val match = SERVER_NAME_PATTERN.matchEntire(rest.trim()) ?: return null
        // The regex ignores case and so does fromName, so "nl7-hy2" still resolves to HY2.
        val protocol = Protocol.fromName(match.groupValues[2]) ?: return null
        val key = match.groupValues[1].trim().uppercase()
        return ServerNameParts(flag, key, protocol)
    }

    /** Protocol of a config row; null for Auto or an unrecognised name. */
    fun protocolOf(config: Server): Protocol? =
        if (config.isAuto) null else parseName(config.name)?.third

    /**
     * Groups non-Auto configs by location key, in insertion order. Configs
     * whose name doesn't parse are skipped.
     */
    fun groupByLocation(configs: List<Server>): List<ServerLocation> {
        // Insertion order keeps locations in the order their first config appears.
        val groups = LinkedHashMap<String, Pair<String?, MutableList<Server>>>()
        configs.forEach { config ->
            if (config.isAuto) return@forEach
            val parts = parseName(config.name) ?: return@forEach
            val (flag, key, _) = parts
            // Only the first config's flag is kept for a key; flags on later configs with that key
            // are ignored.
            val group = groups.getOrPut(key) { Pair(flag, mutableListOf()) }
            group.second.add(config)
        }
        return groups.map { (key, value) -> ServerLocation(key, value.first, value.second) }
    }

    /**
     * The visible location groups. With [p2p] only the groups for which
     * [ServerLocation.allP2p] holds are kept.
     */
    fun visibleGroups(configs: List<Server>, p2p: Boolean): List<ServerLocation> {
        val groups = groupByLocation(configs)
        return if (p2p) {
            groups.filter { it.allP2p() }
        } else {
            groups
        }
    }

    /**
     * Protocols present on the board: distinct tokens across all non-Auto
     * servers, in enum order (XHTTP/TCP/HY2).
     */
    fun availableProtocols(configs: List<Server>): List<Protocol> {
        // Auto rows and unparsable names map to null and drop out here.
        val present = configs.mapNotNull { protocolOf(it) }.toSet()
        return Protocol.entries.filter { present.contains(it) }
    }

    /**
     * Returns the chosen location if it is among the visible groups, else an
     * empty string (all areas).
     */
    fun resolveLocation(
        configs: List<Server>,
        choice: SimpleChoice,
    ): String {
        val selected = choice.location
        val locations = visibleGroups(configs, choice.p2p)
        // A location hidden by the P2P filter or no longer on the board falls back to all areas.
        return if (locations.any { it.key == selected }) selected else ""
    }

    /**
     * Which server(s) to connect to for [choice]:
     * - all areas without the P2P filter: the Auto config, if there is one;
     * - otherwise the servers of the visible groups (only the resolved
     *   location, if any), narrowed to the chosen protocol unless that
     *   leaves none;
     * - one server gives a [Row], several a [Test]; none falls back to the
     *   first config, or null when [configs] is empty.
     */
    fun selectionFor(
        configs: List<Server>,
        choice: SimpleChoice,
    ): Selection? {
        val filteredLocations = visibleGroups(configs, choice.p2p)
        val location = resolveLocation(configs, choice)
        val protocol = choice.protocol

        // All areas without the P2P filter: Auto, when there is one
        if (location.isEmpty() && !choice.p2p) {
            configs.firstOrNull { it.isAuto }?.let { return Row(it) }
        }

        var locations = filteredLocations
            .filter { location.isEmpty() || it.key == location }
            .flatMap { it.servers }
        // With no server of the chosen protocol the protocol filter is dropped, so a location
        // never ends up empty because of it.
        locations = locations
            .filter { protocol == null || protocolOf(it) == protocol }
            .ifEmpty { locations }

        return when (locations.size) {
            // The first config may be Auto or belong to a location other than the chosen one.
            0 -> configs.firstOrNull()?.let { Row(it) } // sane default
            1 -> Row(locations.single())
            else -> Test(locations)
        }
    }

    /**
     * Among [servers] with a positive count in [pingsById], the one with the
     * smallest count (the first one on ties).
     *
     * @param [pingsById] counts keyed by config id; a missing id counts as zero.
     * @param [default] returned (matched by id) when no server has a positive
     *   count; when null or not found, the first server is returned.
     */
    fun fastestServer(
        servers: List<Server>,
        pingsById: Map<Long, Int>,
        default: Server?,
    ): Server {
        val used = servers.filter { (pingsById[it.id] ?: 0) > 0 }
        // Only servers with a positive count are compared, so getValue never misses; strict ">"
        // keeps the earlier server on ties. Counts {1:3, 2:1, 3:1} pick id 2. With no positive
        // counts and empty servers, first() throws.
        return used.drop(1).fold(used.firstOrNull()) { best, next ->
            if (best == null || pingsById.getValue(best.id) > pingsById.getValue(next.id)) next else best
        }
            ?: servers.find { default != null && it.id == default.id }
        ?: servers.first()
    }
}
