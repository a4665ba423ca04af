/*
 * JNA bindings for running a shell operation through ShellExecuteW and querying administrator
 * status.
 */
package com.dratevel.vpn.vpn

import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.WString

internal interface Shell32 : Library {
    fun ShellExecuteW(hwnd: Pointer?, operation: WString?, file: WString?, params: WString?, directory: WString?, show: Int): Pointer?
    fun IsUserAnAdmin(): Boolean
}
