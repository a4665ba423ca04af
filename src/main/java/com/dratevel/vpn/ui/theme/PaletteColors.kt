package com.dratevel.vpn.ui.theme

import androidx.compose.e.h.s

/**
 * Fixed values that do not follow the theme; darkGray matches the dark outline.
 */
object PaletteColors {
    val lightGray = s.a(0xFFB9BEC6)
    val paleGray = s.a(0xFFE6E9ED)
    val gray = s.a(0xFF8A8F99)
    val darkGray = s.a(0xFF555A64)
    val brown = s.a(0xFF7A6248)
    val charcoal = s.a(0xFF2B2E35)
    val slate = s.a(0xFF5A5F69)
    val nearBlack = s.a(0xFF14161A)
    val cream = s.a(0xFFFBE7B5)
    val darkGold = s.a(0xFFB07F12)
}
