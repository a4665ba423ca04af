package com.dratevel.vpn.ui

import androidx.compose.e.w.p
import androidx.compose.e.w.s
import androidx.compose.e.w.y
import androidx.compose.e.z.I

/**
 * Puts the popup [gap] above the anchor, or [gap] below it when there is no room above.
 * The x position starts at the anchor's left edge and is kept inside the window.
 */
private class GapPlacement(private val gap: Int) : I {
    override fun a(
        scope: s,
        constraints: Long,
        layout: y,
        childSize: Long,
    ): Long {
        // Clamp x so the popup ends inside the window: width 1080, popup 300, anchor 900 gives
        // 780. If the popup is wider than the window, x is 0.
        val half = scope.a().coerceAtMost((constraints shr 32).toInt() - (childSize shr 32).toInt()).coerceAtLeast(0)
        val top = scope.b() - gap - (childSize and 0xffffffffL).toInt()
        val offset = if (top >= 0) top else scope.d() + gap
        // Masking y keeps its sign bit from overwriting x in the high 32 bits.
        return p.e((half.toLong() shl 32) or (offset.toLong() and 0xffffffffL))
    }
}
