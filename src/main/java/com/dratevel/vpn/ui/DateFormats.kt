package com.dratevel.vpn.ui

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Built once and shared across calls, since DateTimeFormatter is immutable.
 */
private val DAY_MONTH_FORMATTER = DateTimeFormatter.ofPattern("dd.MM")

/**
 * Format a Unix epoch timestamp (seconds) as `dd.MM` in the device's
 * default time zone.
 */
fun formatEpochSeconds(seconds: Long): String {
    // The year is dropped. For example, seconds = 0 gives "01.01" when the default zone is UTC.
    return Instant.ofEpochSecond(seconds)
        .atZone(ZoneId.systemDefault())
        .format(DAY_MONTH_FORMATTER)
}
