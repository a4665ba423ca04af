package com.dratevel.vpn.ui

/**
 * Entry order fixes each ordinal, so reordering changes ordinal-based comparisons.
 */
enum class ImportFailure {
    NETWORK,
    HTTP,
    LINK,
    FORMAT,
    ;

    companion object {
        /** The kind of a failed import's reason: "network: ...", "HTTP 404", a refused link, else the format. */
        fun of(reason: String): ImportFailure = when {
            reason.startsWith("network") -> NETWORK
            reason.startsWith("HTTP") -> HTTP
            reason == "not a subscription link" -> LINK
            else -> FORMAT
        }
    }
}
