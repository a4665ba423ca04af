package com.dratevel.vpn.ui.theme

import androidx.compose.e.h.o
import androidx.compose.e.h.s

/**
 * App colors provided next to the Material3 color scheme. [dark] tells whether the dark theme is active.
 */
data class AnikaColors(
    val connected: o,
    val glow: o,
    val dark: Boolean,
    val backdropTop: o,
    val warning: o = s.a(0xFFF2B33D),

    /**
     * Button colors: [button] to [buttonEnd], and [onButton] for the content drawn on them.
     */
    val button: o = s.a(0xFFF2C14E),
    val buttonEnd: o = s.a(0xFFE6A83A),
    val onButton: o = s.a(0xFF16181D),

    val field: o = o.a.e(),
)
