/*
 * Builds the traffic-limit status text. When the limit is not exhausted, it shows the remaining
 * and total amounts in GiB. Otherwise it shows a used-up message, with the reset time when one is
 * set.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.TrafficLimit
import com.dratevel.vpn.strings.ResourceRegistry
import com.dratevel.vpn.strings.limit_left
import com.dratevel.vpn.strings.limit_used_up
import com.dratevel.vpn.strings.limit_used_up_until
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource

@Composable
fun limitText(limit: TrafficLimit): String {
    return if (!limit.isExhausted) {
        stringResource(ResourceRegistry.limit_left, formatGigabytes(limit.remaining), formatGigabytes(limit.total))
    } else if (limit.resetAt > 0L) {
        stringResource(ResourceRegistry.limit_used_up_until, formatEpochSeconds(limit.resetAt))
    } else {
        stringResource(ResourceRegistry.limit_used_up)
    }
}

// Formats a byte count as GiB rounded to one decimal place.
fun formatGigabytes(bytes: Long): String {
    // This adds half of a tenth and divides, so it rounds half up to tenths. For example,
    // 1610612736 bytes gives 15, which prints "1.5".
    val tenths = (bytes * 10 + 536870912) / 1073741824
    return when {
        // At 10 GiB or more, only whole GiB are shown, so 12.6 GiB prints "13".
        tenths >= 100 -> ((bytes + 536870912) / 1073741824).toString()
        // A tiny nonzero amount shows "0.1", never "0".
        tenths == 0L && bytes > 0L -> "0.1"
        tenths % 10 == 0L -> (tenths / 10).toString()
        else -> {
            val whole = tenths / 10
            val fraction = tenths % 10
            "$whole.$fraction"
        }
    }
}
