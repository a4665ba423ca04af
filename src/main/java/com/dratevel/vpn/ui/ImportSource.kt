package com.dratevel.vpn.ui

/**
 * Entry order fixes each ordinal, so reordering changes ordinal-based comparisons.
 */
enum class ImportSource {
    NETWORK,
    HTTP,
    LINK,
    FORMAT,
}
