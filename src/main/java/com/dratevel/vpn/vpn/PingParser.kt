package com.dratevel.vpn.vpn

// Collects "ping-*" keys whose second token is an integer.
fun parsePingLines(stdout: String): Map<String, Int> = stdout.lines()
    .mapNotNull {
        // Splits on single spaces only, so "ping-a  42" yields an empty token and is dropped.
        val parts = it.trim().split(' ', limit = 3)
        if (parts.size < 2 || !parts[0].startsWith("ping-")) return@mapNotNull null
        val value = parts[1].toIntOrNull() ?: return@mapNotNull null
        // For repeated keys, toMap keeps the last line's value.
        parts[0] to value
    }
    .toMap()
