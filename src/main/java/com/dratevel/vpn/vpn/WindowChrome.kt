/*
 * Sets a window's immersive dark-mode attribute through dwmapi, which is loaded via JNA on first
 * use. The raw handle is wrapped as a pointer, and the flag is sent as a 4-byte int.
 */
package com.dratevel.vpn.vpn

import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference

internal object WindowChrome {

    private val dwm: Dwm by lazy { Native.load("dwmapi", Dwm::class.java) }

    // Sets DWMWA_USE_IMMERSIVE_DARK_MODE (20) on the window; any failure is ignored.
    fun setImmersiveDarkMode(hwnd: Long, enabled: Boolean) {
        runCatching {
            dwm.DwmSetWindowAttribute(Pointer(hwnd), 20, IntByReference(if (enabled) 1 else 0), Int.SIZE_BYTES)
        }
    }
}
