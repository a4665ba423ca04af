/*
 * Exposes two WinInet option functions through JNA, letting Kotlin code set and query Internet
 * options with native calls.
 */
package com.dratevel.vpn.vpn

import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference

interface WinInet : Library {
    fun InternetSetOptionW(hInternet: Pointer?, dwOption: Int, lpBuffer: Pointer?, dwBufferLength: Int): Boolean
    /**
     * The length reference is in and out: it carries the buffer size and returns the byte count.
     */
    fun InternetQueryOptionW(hInternet: Pointer?, dwOption: Int, lpBuffer: Pointer?, lpdwBufferLength: IntByReference): Boolean
}
