/*
 * Binds IP helper calls for best-route interface lookup, index, LUID and alias conversion, route
 * tables and interface rows.
 */
package com.dratevel.vpn.vpn

import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference

internal interface IpHlp : Library {
    /**
     * Returns zero on success.
     */
    fun GetBestInterface(destAddr: Int, bestIfIndex: IntByReference): Int

    fun ConvertInterfaceIndexToLuid(index: Int, luid: LongByReference): Int

    /**
     * length is the alias buffer size in characters.
     */
    fun ConvertInterfaceLuidToAlias(luid: LongByReference, alias: CharArray, length: Long): Int

    /**
     * The returned table must be freed with FreeMibTable.
     */
    fun GetIpForwardTable2(family: Short, table: PointerByReference): Int

    fun FreeMibTable(memory: Pointer)

    fun GetIpInterfaceEntry(row: Pointer): Int

    fun GetIfEntry2(row: Pointer): Int
}
