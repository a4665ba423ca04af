package com.dratevel.vpn.vpn

import com.sun.jna.Library
import com.sun.jna.Pointer

/** JNA binding of the native core library; a returned string is null on success. */
interface AnikaCore : Library {
    fun AnikaVersion(): Pointer?

    fun AnikaSetAssetDir(dir: ByteArray)

    fun AnikaStart(configJson: ByteArray): Pointer?

    fun AnikaStop(): Pointer?

    fun AnikaIsRunning(): Int

    /**
     * Frees a string Pointer that the core returned, after the caller has read it.
     */
    fun AnikaFreeString(s: Pointer)

    fun AnikaTraffic(): Pointer?

    fun AnikaKillSwitchOn(
        persistent: Int,
        tun4: ByteArray,
        tun6: ByteArray,
    ): Pointer?

    fun AnikaKillSwitchOff(): Pointer?

    fun AnikaKillSwitchState(): Int
}
