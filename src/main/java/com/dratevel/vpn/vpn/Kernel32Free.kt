package com.dratevel.vpn.vpn

import com.sun.jna.Library
import com.sun.jna.Pointer

/**
 * Returns null on success, or the same handle back on failure.
 */
private interface Kernel32Free : Library { fun GlobalFree(handle: Pointer?): Pointer? }
