/*
 * Writes the text to the file, replacing its contents. Success maps to SAVED and any exception
 * maps to FAILED.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.diagnostics.ExportStatus
import kotlinx.coroutines.CoroutineScope

internal class TextFileWriter(private val file: java.io.File, private val text: String) {
    suspend fun runSuspend(scope: CoroutineScope): ExportStatus =
        runCatching { file.writeText(text) }
            .fold({ ExportStatus.SAVED }, { ExportStatus.FAILED })
}
