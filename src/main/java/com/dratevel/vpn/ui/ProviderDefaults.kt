package com.dratevel.vpn.ui

import androidx.compose.runtime.staticCompositionLocalOf

// Two composition locals, both defaulting to false; desktop/Main.kt provides them.
val LocalDesktop = staticCompositionLocalOf { false }
/**
 * This is a second, distinct instance that shares only the false default: true while a system
 * tray icon exists.
 */
val LocalTrayAvailable = staticCompositionLocalOf { false }
