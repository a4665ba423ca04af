package com.dratevel.vpn.ui

/**
 * Three values declared GOOD, SLOW, BAD; ordinal and compareTo follow that order.
 */
enum class ConnectionQuality {
    GOOD,
    SLOW,
    BAD,
}
