/*
 * Reads the raw bytes of a resource whose path is given relative to this app's composeResources
 * directory.
 */
package com.dratevel.vpn.strings

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

object ResourceFiles {
    @OptIn(InternalResourceApi::class)
    suspend fun readFile(filePath: String): ByteArray {
        return readResourceBytes("composeResources/com.dratevel.vpn.res/$filePath")
    }
}
