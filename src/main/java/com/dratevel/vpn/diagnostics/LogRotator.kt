package com.dratevel.vpn.diagnostics

import java.io.File
import java.io.RandomAccessFile

/**
 * Keeps a bounded pair of log files per stream: the live file and a single
 * ".1" backup. When the live file cannot be renamed, its content is copied to
 * the backup and the file is truncated in place.
 */
object LogRotator {

    /**
     * Creates the parent directory of [file] and routes log output to a
     * writer appending to it.
     */
    fun installFileLog(file: File) {
        file.parentFile?.mkdirs()

        Log.setSink(LogFileWriter(file)::append)
    }

    fun rotatedFile(file: File): File =
        File(file.parentFile, "${file.nameWithoutExtension}.1.${file.extension}")

    /** Move the current content aside, discarding the previous backup. */
    fun rotate(file: File) {
        if (!file.exists()) return

        val backup = rotatedFile(file)

        // Deleting the old backup first lets the rename succeed on platforms where renaming onto
        // an existing file fails.
        backup.delete()
        if (!file.renameTo(backup))
            // If the rename still fails, the content is copied to the backup and the live file is
            // emptied in place.
            copyAndTruncate(file)
    }

    /**
     * The default limit is 8 MiB (8,388,608 bytes). Copying and truncating keeps the same file
     * open for writing.
     */
    fun truncateIfOversized(file: File, limit: Long = 8L * 1024 * 1024) {
        if (file.length() > limit) copyAndTruncate(file)
    }

    private fun copyAndTruncate(file: File) {
        // Each step is guarded on its own, so a failed copy does not prevent truncation.
        runCatching { file.copyTo(rotatedFile(file), overwrite = true) }

        runCatching { RandomAccessFile(file, "rw").use { it.setLength(0) } }
    }
}
