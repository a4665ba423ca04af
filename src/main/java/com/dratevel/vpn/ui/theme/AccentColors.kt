/*
 * Two fixed colors in one object; AnikaTheme builds its glow color by copying brand with a lower
 * alpha.
 */
package com.dratevel.vpn.ui.theme

import androidx.compose.ui.graphics.Color

object AccentColors {
    val brand = Color(0xFFF2C14E)
    val ink = Color(0xFF16181D)
}
