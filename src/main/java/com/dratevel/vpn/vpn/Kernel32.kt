/*
 * Declares JNA bindings to Windows calls for named events, mutexes and shared-memory mappings;
 * handles come back as nullable Pointers, and each handle obtained must later be released with
 * CloseHandle.
 */
package com.dratevel.vpn.vpn

import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.WString

internal interface Kernel32 : Library {
    fun CreateEventW(sa: Pointer?, manualReset: Boolean, initialState: Boolean, name: WString?): Pointer?
    fun OpenEventW(access: Int, inherit: Boolean, name: WString?): Pointer?
    fun SetEvent(handle: Pointer?): Boolean
    fun WaitForSingleObject(handle: Pointer?, milliseconds: Int): Int
    fun CloseHandle(handle: Pointer?): Boolean
    /**
     * The mapping size is passed as two 32-bit halves, so 4096 bytes is maxSizeHigh 0 and
     * maxSizeLow 4096.
     */
    fun CreateFileMappingW(hFile: Pointer?, sa: Pointer?, protect: Int, maxSizeHigh: Int, maxSizeLow: Int, name: WString?): Pointer?
    fun OpenFileMappingW(access: Int, inherit: Boolean, name: WString?): Pointer?
    fun MapViewOfFile(handle: Pointer?, access: Int, offsetHigh: Int, offsetLow: Int, size: Long): Pointer?
    fun UnmapViewOfFile(base: Pointer?): Boolean
    fun CreateMutexW(sa: Pointer?, initialOwner: Boolean, name: WString?): Pointer?
    fun GetCurrentProcess(): Pointer?
}
