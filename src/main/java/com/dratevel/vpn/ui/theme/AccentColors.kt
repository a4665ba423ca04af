package com.dratevel.vpn.ui.theme

import androidx.compose.e.h.s

/**
 * brand equals the dark primary and the button default; ink equals onButton.
 */
object AccentColors {
    val brand = s.a(0xFFF2C14E)
    val ink = s.a(0xFF16181D)
}
