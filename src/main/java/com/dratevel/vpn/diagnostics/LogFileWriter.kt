/*
 * Appends one timestamped, single-line entry per message to a file, and moves the file to a single
 * backup once it has grown past maxBytes.
 */
package com.dratevel.vpn.diagnostics

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogFileWriter(
    private val file: File,
    private val maxBytes: Long = 256 * 1024,
) {

    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US)

    /**
     * Synchronized because SimpleDateFormat is not thread-safe and concurrent appends would
     * interleave; runCatching silently drops the line on any IO error.
     */
    @Synchronized
    fun append(level: String, module: String, message: String) {
        runCatching {
            // The size is checked before writing, so the file can exceed maxBytes by one entry
            // before it rotates.
            if (file.length() > maxBytes) rotate(file)
            val safe = message.replace('\n', ' ').replace('\r', ' ')
            file.appendText("${dateFormat.format(Date())}000 [$level] examplenet/$module: $safe\n")
        }
    }

    companion object {
        // Moves the full log aside as a single ".1.log" backup.
        fun rotate(file: File) {
            val parent = file.parentFile ?: return
            val backup = File(parent, "${file.nameWithoutExtension}.1.log")
            // Any older backup is deleted first, so at most one backup exists at a time.
            backup.delete()
            file.renameTo(backup)
        }
    }
}
