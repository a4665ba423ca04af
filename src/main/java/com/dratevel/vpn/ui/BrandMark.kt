package com.dratevel.vpn.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.ui.theme.AccentColors

/**
 * Static brand mark: a soft accent glow behind the shield, with the letter
 * and keyhole drawn in ink on top.
 */
// Default size of the mark, in dp.
private const val BRAND_MARK_SIZE = 112

@Composable
fun BrandMark(size: Dp = BRAND_MARK_SIZE.dp, modifier: Modifier = Modifier) {
    Canvas(modifier.size(size)) {
        // Background: accent radial glow fading to transparent at the edge.
        val bgRadius = this.size.minDimension / 2
        // The gradient radius matches the circle, so it reaches transparent exactly at the edge.
        drawCircle(
            Brush.radialGradient(
                colors = listOf(
                    AccentColors.brand.copy(alpha = 0.35f),
                    AccentColors.brand.copy(alpha = 0.1f),
                    Color.Transparent,
                ),
                center = center,
                radius = bgRadius,
            ),
            radius = bgRadius,
        )

        // The shield is 491 units tall; scale it to 70 % of the mark and
        // center its midpoint (512, 432.5) on the canvas.
        val art = 491f
        val fill = 0.7f
        // On a 200 px canvas, k = 200 × 0.7 / 491 ≈ 0.285.
        val k = this.size.minDimension * fill / art
        // This maps art x = 512 to the canvas centre; with k ≈ 0.285 on 200 px, ox ≈ 100 − 146 =
        // −46.
        val ox = this.size.width / 2 - 512f * k
        val oy = this.size.height / 2 - 432.5f * k
        translate(ox, oy) {
            // The pivot must be zero so each point lands at offset + point × k; the default centre
            // pivot would break the centring maths.
            scale(k, pivot = Offset.Zero) {
                // Shield body — accent fill plus a rounded accent outline.
                val shield = Path().apply {
                    // The shield spans y 187 to 678 (491 tall) and x 297 to 727, giving the
                    // midpoint (512, 432.5).
                    moveTo(512f, 187f)
                    cubicTo(450f, 228f, 372f, 258f, 306f, 272f)
                    quadraticTo(297f, 274f, 297f, 284f)
                    cubicTo(297f, 470f, 380f, 610f, 512f, 678f)
                    cubicTo(644f, 610f, 727f, 470f, 727f, 284f)
                    quadraticTo(727f, 274f, 718f, 272f)
                    cubicTo(652f, 258f, 574f, 228f, 512f, 187f)
                    close()
                }
                drawPath(shield, AccentColors.brand)
                // The stroke width is in art units, so it scales with k (about 2.3 px at k ≈
                // 0.285) and rounds the fill's corners.
                drawPath(
                    shield,
                    AccentColors.brand,
                    style = Stroke(
                        width = 8f,
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round,
                    ),
                )

                // Letter outline with the keyhole stem below, in ink.
                val cut = Path().apply {
                    moveTo(483f, 294f)
                    lineTo(541f, 294f)
                    lineTo(653f, 528f)
                    lineTo(587f, 528f)
                    lineTo(512f, 372f)
                    lineTo(437f, 528f)
                    lineTo(371f, 528f)
                    close()
                    moveTo(502f, 480f)
                    lineTo(522f, 480f)
                    lineTo(531f, 528f)
                    lineTo(493f, 528f)
                    close()
                }
                // The ink is drawn after the shield so it sits on top of it.
                drawPath(cut, AccentColors.ink)
                // Keyhole head.
                drawCircle(
                    color = AccentColors.ink,
                    radius = 23f,
                    center = Offset(512f, 468f),
                )
            }
        }
    }
}
