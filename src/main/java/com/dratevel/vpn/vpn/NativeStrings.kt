/*
 * Encodes strings as zero-terminated UTF-8 ("ab" gives 3 bytes) and copies native strings before
 * freeing them.
 */
package com.dratevel.vpn.vpn

import com.sun.jna.Pointer

fun toNullTerminatedUtf8(value: String): ByteArray {
    val bytes = value.toByteArray(Charsets.UTF_8)
    return bytes + 0.toByte()
}

fun takeStringAndFree(core: AnikaCore, returned: Pointer?): String? {
    // A null pointer returns null without calling the free function.
    returned ?: return null
    val result = returned.getString(0, "UTF-8")
    core.AnikaFreeString(returned)
    return result
}
