package com.dratevel.vpn.domain

/**
 * App theme mode: [SYSTEM] follows the system setting, [LIGHT] and [DARK] force the corresponding palette.
 */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
