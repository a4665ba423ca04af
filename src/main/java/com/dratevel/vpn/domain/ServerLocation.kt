package com.dratevel.vpn.domain

data class ServerLocation(
    val key: String,
    val flag: String?,         // regional-indicator pair
    val servers: List<Server>,
) {
    /**
     * True for an empty server list, since all() holds vacuously.
     */
    fun allP2p(): Boolean = servers.all { it.p2p }

    /** Two-letter code decoded from the regional-indicator [flag], or null if it isn't one pair. */
    fun countryCode(): String? = flag?.let {
        // Two flag symbols outside the basic plane take four UTF-16 chars; only chars 1 and 3 are
        // read.
        if (it.length == 4) "" + (65 + (it[1].code - 56806)).toChar() + (65 + (it[3].code - 56806)).toChar()
        else null
    }

    /** Part of [key] after the first '-', or the whole key if there is none. */
    fun shortName(): String = key.substringAfter('-', key)

    /**
     * For key "a-b-c", shortName() gives "b-c".
     */
    override fun toString(): String = "Location(key=$key, flag=$flag, servers=$servers)"
}
