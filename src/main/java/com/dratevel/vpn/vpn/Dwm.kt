/*
 * Binds DwmSetWindowAttribute, which sets one window attribute by handle.
 */
package com.dratevel.vpn.vpn

import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference

internal interface Dwm : Library {
    /**
     * Returns an HRESULT, zero on success.
     */
    fun DwmSetWindowAttribute(
        hwnd: Pointer,
        attribute: Int,
        value: IntByReference,
        size: Int,
    ): Int
}
