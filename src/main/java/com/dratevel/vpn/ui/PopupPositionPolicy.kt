/*
 * Positions one child next to an anchor rectangle. The side comes from hintSide, and the child's
 * width cap depends on that side. The child then goes right of the anchor, centred vertically, or
 * below or above it, centred horizontally. For BELOW and ABOVE the x, and for RIGHT the y, pass
 * through clampX or clampY to stay at least marginPx from the edges.
 */
package com.dratevel.vpn.ui

import androidx.compose.e.g.i
import androidx.compose.e.l.aZ
import androidx.compose.e.l.au
import androidx.compose.e.l.av
import androidx.compose.e.l.aw
import androidx.compose.e.l.ax
import androidx.compose.e.l.ba
import androidx.compose.e.w.a
import androidx.compose.e.w.c_2
import androidx.compose.e.w.g
import kotlin.math.roundToInt

/**
 * Custom [av] that places the popup next to the [anchor] bounds,
 * on the side picked by [hintSide].
 */
internal class PopupPositionPolicy(
    private val anchor: i,
) : av {

    /**
     * Only measurables[0] is measured and placed, and an empty list throws
     * IndexOutOfBoundsException. Measuring happens before the placement lambda is built because
     * that lambda reads the bubble's o_() and p_().
     */
    @Suppress("MagicNumber")
    override fun a(
        measureScope: ax,
        measurables: List<au>,
        constraints: Long,
    ): aw {
        val screenWidth = a.b(constraints)
        val screenHeight = a.d(constraints)

        // The side returned here picks both the width formula below and the placement branch, so
        // the two always agree.
        val side = hintSide(
            anchor,
            screenWidth,
            screenHeight,
            measureScope.a(g.d(120f))
        )

        val marginPx = measureScope.b(g.d(12f))
        val spacingPx = measureScope.b(g.d(anchorSpacing + bubbleSpacing))
        // For RIGHT: x = anchor.right + gap. For below/above: center on anchor.
        // Use the remaining space as the max width.
        val availableWidthPx = when (side) {
            // Example: width 1080, anchor.c() 900, spacingPx 40, marginPx 30 gives 110. An anchor
            // near the edge can make this negative, and coerceIn then turns it into 0. With
            // marginPx 30, BELOW and ABOVE get 1020 before the cap.
            PopupAnchor.RIGHT ->
                screenWidth - anchor.c().roundToInt() - spacingPx - marginPx
            PopupAnchor.BELOW,
            PopupAnchor.ABOVE -> screenWidth - marginPx * 2
        }
        // Cap the card width at 320 dp.
        val maxWidthPx = availableWidthPx.coerceIn(0, measureScope.b(g.d(320f)))
        val childConstraints = c_2.a(0, maxWidthPx, 0, 0, 13, null)

        val bubble = measurables[0].a(childConstraints)

        return ax.a(
            measureScope,
            screenWidth,
            screenHeight,
            null,
            { placementScope: ba ->
                when (side) {
                    PopupAnchor.RIGHT -> {
                        val x = anchor.c().roundToInt() + spacingPx
                        // anchor.h() holds two float bit patterns in one Long: the low 32 bits are
                        // read as the centre y here, and the high 32 bits as the centre x in the
                        // other branches.
                        val centerY = Float.fromBits((anchor.h() and 0xffffffffL).toInt())
                        ba.b(
                            placementScope,
                            bubble,
                            x,
                            clampY(marginPx, screenHeight, bubble, (centerY - bubble.p_() / 2f).roundToInt()),
                            0f,
                            4,
                            null
                        )
                    }

                    PopupAnchor.BELOW -> {
                        val centerX = Float.fromBits((anchor.h() shr 32).toInt())
                        ba.b(
                            placementScope,
                            bubble,
                            clampX(marginPx, screenWidth, bubble, (centerX - bubble.o_() / 2f).roundToInt()),
                            anchor.d().roundToInt() + spacingPx,
                            0f,
                            4,
                            null
                        )
                    }

                    PopupAnchor.ABOVE -> {
                        val centerX = Float.fromBits((anchor.h() shr 32).toInt())
                        ba.b(
                            placementScope,
                            bubble,
                            clampX(marginPx, screenWidth, bubble, (centerX - bubble.o_() / 2f).roundToInt()),
                            anchor.b().roundToInt() - spacingPx - bubble.p_(),
                            0f,
                            4,
                            null
                        )
                    }
                }
            },
            4,
            null
        )
    }

    /**
     * Clamp a desired X position so the bubble stays within the horizontal
     * margin boundaries.
     */
    private fun clampX(marginPx: Int, screenWidth: Int, bubble: aZ, desiredX: Int): Int {
        // Example: marginPx 30, screenWidth 1080, o_() 600 gives the range 30..450, so 500 becomes
        // 450. When o_() is too large, coerceAtLeast lifts the upper bound to marginPx so coerceIn
        // cannot throw, and x is pinned at marginPx.
        return desiredX.coerceIn(marginPx, (screenWidth - marginPx - bubble.o_()).coerceAtLeast(marginPx))
    }

    /**
     * Clamp a desired Y position so the bubble stays within the vertical
     * margin boundaries.
     */
    private fun clampY(marginPx: Int, screenHeight: Int, bubble: aZ, desiredY: Int): Int {
        // Same rule as clampX, applied with screenHeight and p_().
        return desiredY.coerceIn(marginPx, (screenHeight - marginPx - bubble.p_()).coerceAtLeast(marginPx))
    }
}
