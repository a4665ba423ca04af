package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.TrafficLimit
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.getLimitLeft
import com.dratevel.vpn.strings.getLimitUsedUp
import com.dratevel.vpn.strings.getLimitUsedUpUntil
import org.jetbrains.a.a.O
import androidx.compose.d.C
import androidx.compose.d.u

fun limitText(limit: TrafficLimit, composer: u, `$changed`: Int): String {
    C.a(composer, 1934771946, "C(limitText)N(l):LimitText.kt#2zgwx5")
    if (C.b()) {
        C.a(1934771946, `$changed`, -1, "com.dratevel.vpn.ui.limitText (LimitText.kt:12)")
    }
    // Three cases: remaining of total, used up with a reset time, used up without one.
    val string = if (!limit.isExhausted) {
        composer.b(-404996908)
        C.a(composer, "13@500L74")
        val resource = getLimitLeft(ResourceRegistry)
        val r = formatGigabytes(limit.remaining)
        val t = formatGigabytes(limit.total)
        O.a(resource, arrayOf<Any>(r, t), composer, 0)
            .also { composer.h() }
    } else if (limit.resetAt > 0L) {
        composer.b(-404993843)
        C.a(composer, "14@596L67")
        val resource = getLimitUsedUpUntil(ResourceRegistry)
        val c = formatEpochSeconds(limit.resetAt)
        O.a(resource, arrayOf<Any>(c), composer, 0)
            .also { composer.h() }
    } else {
        composer.b(-404991310)
        C.a(composer, "15@676L40")
        O.a(getLimitUsedUp(ResourceRegistry), composer, 0)
            .also { composer.h() }
    }
    if (C.b()) {
        C.c()
    }
    C.a(composer)
    return string
}

// Formats a byte count as GiB rounded to one decimal place.
fun formatGigabytes(bytes: Long): String {
    // Rounds half up to tenths of a GiB: 1610612736 bytes gives 15, shown as 1.5.
    val tenths = (bytes * 10 + 536870912) / 1073741824
    return when {
        // From 100 tenths (about 9.95 GiB) up, show whole GiB only.
        tenths >= 100 -> ((bytes + 536870912) / 1073741824).toString()
        // Nonzero amounts that round to zero still show 0.1, never 0.
        tenths == 0L && bytes > 0L -> "0.1"
        // Whole values drop the .0: 20 tenths shows 2.
        tenths % 10 == 0L -> (tenths / 10).toString()
        else -> {
            val whole = tenths / 10
            val fraction = tenths % 10
            "$whole.$fraction"
        }
    }
}
