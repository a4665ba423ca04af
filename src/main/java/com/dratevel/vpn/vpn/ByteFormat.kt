package com.dratevel.vpn.vpn

/**
 * Byte count as text in binary units (B, KB, MB, GB), integer arithmetic only.
 */
fun formatBytes(bytes: Long): String {
    // Negative counts print as "0 B".
    val value = bytes.coerceAtLeast(0L)
    return when {
        value < 1_024L -> "$value B"
        value < 1_048_576L -> "${formatScaled(value, 1_024L, 0)} KB"
        value < 1_073_741_824L -> "${formatScaled(value, 1_048_576L, 1)} MB"
        else -> "${formatScaled(value, 1_073_741_824L, 2)} GB"
    }
}

/** `value / unit` rounded half up to [decimals] fractional digits, no Float. */
private fun formatScaled(value: Long, unit: Long, decimals: Int): String {
    val shift = (1..decimals).fold(1L) { acc, _ -> acc * 10L }
    // Adding unit / 2 rounds half up: 1536 B in KB gives (1536 + 512) / 1024 = 2.
    val scaled = (value * shift + unit / 2L) / unit
    if (decimals == 0) return scaled.toString()
    // For 1_572_864 B in MB, shift 10: scaled is 15, printed "1.5".
    return "${scaled / shift}.${(scaled % shift).toString().padStart(decimals, '0')}"
}
