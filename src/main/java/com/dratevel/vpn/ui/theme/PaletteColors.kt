/*
 * Groups ten named color constants in one object; each is a fully opaque ARGB value, since every
 * literal starts with alpha 0xFF.
 */
package com.dratevel.vpn.ui.theme

import androidx.compose.ui.graphics.Color

object PaletteColors {
    val lightGray = Color(0xFFB9BEC6)
    val paleGray = Color(0xFFE6E9ED)
    val gray = Color(0xFF8A8F99)
    val darkGray = Color(0xFF555A64)
    val brown = Color(0xFF7A6248)
    val charcoal = Color(0xFF2B2E35)
    val slate = Color(0xFF5A5F69)
    val nearBlack = Color(0xFF14161A)
    val cream = Color(0xFFFBE7B5)
    val darkGold = Color(0xFFB07F12)
}
