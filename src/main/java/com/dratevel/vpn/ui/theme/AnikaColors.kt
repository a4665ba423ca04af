package com.dratevel.vpn.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * App colors provided next to the Material3 color scheme. [dark] tells whether the dark theme is active.
 */
data class AnikaColors(
    val connected: Color,
    val glow: Color,
    val dark: Boolean,
    val backdropTop: Color,
    val warning: Color = Color(0xFFF2B33D),

    /**
     * Button colors: [button] to [buttonEnd], and [onButton] for the content drawn on them.
     */
    val button: Color = Color(0xFFF2C14E),
    val buttonEnd: Color = Color(0xFFE6A83A),
    val onButton: Color = Color(0xFF16181D),

    val field: Color = Color.Unspecified,
)
