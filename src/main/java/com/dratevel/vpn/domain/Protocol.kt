package com.dratevel.vpn.domain

/** Transport protocol of one VPN config — its short name and display label. */
enum class Protocol(
    /** Short token as it appears in the server name (`NL7-XHTTP` -> "XHTTP"). */
    private val suffix: String,
    /** Human-readable label. */
    val label: String,
) {
    XHTTP("XHTTP", "XHTTP"),
    TCP("TCP", "TCP"),
    HY2("HY2", "Hysteria2"),
    ;

    /**
     * A null or unknown name matches no entry, so lookup returns null instead of throwing.
     */
    companion object {
        /** Resolves a protocol from its (case-insensitive) enum name. */
        fun fromName(name: String?): Protocol? = entries.find { it.name.equals(name, true) }
    }
}
