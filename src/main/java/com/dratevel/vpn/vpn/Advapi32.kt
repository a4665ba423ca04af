/*
 * Declares JNA bindings that JNA maps by name to advapi32 functions, covering SDDL-to-descriptor
 * conversion, registry key creation, writing and closing, and reading a process token.
 */
package com.dratevel.vpn.vpn

import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.WString
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference

internal interface Advapi32 : Library {
    /**
     * Returns true on success, with the new descriptor pointer written into descriptor.
     */
    fun ConvertStringSecurityDescriptorToSecurityDescriptorW(
        sddl: WString,
        revision: Int,
        descriptor: PointerByReference,
        size: IntByReference?,
    ): Boolean

    /**
     * Returns a Win32 error code, zero on success, and writes the key handle into result for later
     * RegCloseKey.
     */
    fun RegCreateKeyExW(
        key: Pointer,
        sub: WString,
        reserved: Int,
        cls: WString?,
        options: Int,
        access: Int,
        attributes: Pointer?,
        result: PointerByReference,
        disposition: IntByReference?,
    ): Int

    /**
     * bytes is a byte count, so UTF-16 char data needs twice the array length.
     */
    fun RegSetValueExW(
        key: Pointer,
        name: WString?,
        reserved: Int,
        type: Int,
        data: CharArray,
        bytes: Int,
    ): Int

    fun RegCloseKey(key: Pointer): Int

    fun OpenProcessToken(process: Pointer?, access: Int, token: PointerByReference): Boolean

    /**
     * info holds one Int, so length must be 4.
     */
    fun GetTokenInformation(
        token: Pointer,
        infoClass: Int,
        info: IntByReference,
        length: Int,
        returned: IntByReference,
    ): Boolean
}
