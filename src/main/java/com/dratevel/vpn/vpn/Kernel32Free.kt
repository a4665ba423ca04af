/*
 * Binds GlobalFree on its own; Windows returns null on success.
 */
package com.dratevel.vpn.vpn

import com.sun.jna.Library
import com.sun.jna.Pointer

internal interface Kernel32Free : Library { fun GlobalFree(handle: Pointer?): Pointer? }
