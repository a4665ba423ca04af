package com.dratevel.vpn.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.dratevel.vpn.ui.theme.AccentColors
import com.dratevel.vpn.ui.theme.PaletteColors
import java.awt.BasicStroke
import java.awt.RenderingHints
import java.awt.geom.Ellipse2D
import java.awt.geom.Path2D
import java.awt.geom.RoundRectangle2D
import java.awt.image.BufferedImage
import java.awt.Color as AwtColor

/** INK: the accent shield on ink (connected); CREAM: an ink shield on cream. */
enum class IconStyle(val background: Color, val shield: Color, val ink: Color) {
    INK(AccentColors.ink, AccentColors.brand, AccentColors.ink),
    CREAM(PaletteColors.cream, AccentColors.ink, PaletteColors.cream),
}

/**
 * The window and tray icon: BrandMark's shield, letter and keyhole on a rounded square, drawn
 * with Java2D so it works before Compose has started (the tray icon is made first).
 */
object AppIcon {
    fun render(size: Int, style: IconStyle): BufferedImage {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = AwtColor(style.background.toArgb(), true)
        g.fill(RoundRectangle2D.Float(0f, 0f, size.toFloat(), size.toFloat(), size * 0.44f, size * 0.44f))
        // Same art units and placement as BrandMark: 70 % of the icon, midpoint (512, 432.5) centred.
        val k = size * 0.7 / 491
        g.translate(size / 2 - 512 * k, size / 2 - 432.5 * k)
        g.scale(k, k)
        val shield = Path2D.Float().apply {
            moveTo(512f, 187f)
            curveTo(450f, 228f, 372f, 258f, 306f, 272f)
            quadTo(297f, 274f, 297f, 284f)
            curveTo(297f, 470f, 380f, 610f, 512f, 678f)
            curveTo(644f, 610f, 727f, 470f, 727f, 284f)
            quadTo(727f, 274f, 718f, 272f)
            curveTo(652f, 258f, 574f, 228f, 512f, 187f)
            closePath()
        }
        g.color = AwtColor(style.shield.toArgb(), true)
        g.fill(shield)
        g.stroke = BasicStroke(8f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)
        g.draw(shield)
        val cut = Path2D.Float().apply {
            moveTo(483f, 294f); lineTo(541f, 294f); lineTo(653f, 528f); lineTo(587f, 528f)
            lineTo(512f, 372f); lineTo(437f, 528f); lineTo(371f, 528f); closePath()
            moveTo(502f, 480f); lineTo(522f, 480f); lineTo(531f, 528f); lineTo(493f, 528f); closePath()
        }
        g.color = AwtColor(style.ink.toArgb(), true)
        g.fill(cut)
        g.fill(Ellipse2D.Float(512f - 23f, 468f - 23f, 46f, 46f))
        g.dispose()
        return image
    }
}
