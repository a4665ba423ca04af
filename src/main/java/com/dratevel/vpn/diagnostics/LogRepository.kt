/*
 * Reads the core and app log files in one folder, keeping only the last 256 KiB of each, and
 * merges them through DiagnosticsReport.parseLines into a cached list. When coreUtc is set, core
 * timestamps are shifted from UTC to the device zone. A signature built from each file's name,
 * size and modification time decides whether to re-read; flush and clear reset it. Export passes
 * the report text straight to saveTextFileCall.
 */
package com.dratevel.vpn.diagnostics

import java.io.File
import java.io.FileFilter
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogRepository(
    private val baseFolder: File,
    private val hiddenIdentities: () -> List<String>,
    private val coreUtc: Boolean,
    private val saveTextFileCall: suspend (fileName: String, text: String, title: String) -> ExportStatus,
) : LogSink {

    /**
     * Starts empty, so an empty folder, whose signature is also empty, returns the empty cache
     * without reading.
     */
    private var lastSignature = ""

    private var cachedLogs: List<LogLine> = emptyList()

    /**
     * This also matches the .1.log backups. Name order puts app.1.log before app.log, because '1'
     * sorts before 'l'. A null listing gives an empty list.
     */
    private fun listLogFiles(): List<File> = baseFolder.listFiles(FileFilter { file ->
        file.isFile && file.name.endsWith(".log") &&
            (file.name.startsWith("core") || file.name.startsWith("app"))
    })?.sortedWith(FileNameComparator()) ?: emptyList()

    override suspend fun readLines(): List<LogLine> = withContext(Dispatchers.IO) {
        val files = listLogFiles()
        // Files are only re-read when a name, size or modification time changed.
        val signature = files.joinToString("|") { "${it.name}:${it.length()}:${it.lastModified()}" }
        // The lock only guards the cache fields and not the reading itself, so two concurrent
        // callers may both re-read, and the later store wins.
        synchronized(this@LogRepository) {
            if (signature == lastSignature) return@withContext cachedLogs
        }
        val sources = files.map { file ->
            if (file.name.startsWith("core")) {
                val lines = readTail(file)
                LogSource.CORE to if (coreUtc) normalizeTimestamps(lines) else lines
            } else {
                LogSource.APP to readTail(file)
            }
        }
        // hiddenIdentities is called on every re-read, so merge always gets the current list.
        val result = DiagnosticsReport.parseLines(sources, hiddenIdentities())
        synchronized(this@LogRepository) {
            cachedLogs = result
            lastSignature = signature
        }
        result
    }

    override suspend fun exportReport(report: String, title: String?): ExportStatus =
        // Nothing is written locally here. The report goes to the save dialog under a fixed file name.
        saveTextFileCall(LOG_FILE_NAME, report, title ?: "")

    override suspend fun flush() {
        // Clearing the signature makes the next readLines rebuild from disk even if the files look
        // unchanged.
        synchronized(this) { lastSignature = "" }
    }

    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            listLogFiles().forEach { file ->
                if (file.name.endsWith(".1.log")) {
                    file.delete()
                } else {
                    // Current files are truncated rather than deleted, so they stay in place; a
                    // failure on one file is ignored.
                    runCatching { RandomAccessFile(file, "rw").use { it.setLength(0L) } }
                }
            }
            synchronized(this@LogRepository) {
                lastSignature = ""
            }
        }
    }

    private fun normalizeTimestamps(lines: List<String>): List<String> {
        val source = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val target = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        return lines.map { line ->
            if (line.length < 19 || !line[0].isDigit()) return@map line
            val parsed = runCatching { source.parse(line.substring(0, 19)) }.getOrNull()
                ?: return@map line
            // Only the first 19 characters are converted from UTC to the device zone; the
            // milliseconds and the rest of the line are kept as written.
            target.format(parsed) + line.substring(19)
        }
    }

    /**
     * Any IO error yields an empty list for that file.
     */
    private fun readTail(file: File): List<String> = runCatching {
        RandomAccessFile(file, "r").use { ra ->
            val length = ra.length()
            // For example, a 300 KiB file is read from offset 45056, giving its last 262144 bytes;
            // smaller files are read whole.
            val start = (length - MAX_BYTES).coerceAtLeast(0)
            ra.seek(start)
            val bytes = ByteArray((length - start).toInt())
            ra.readFully(bytes)
            val lines = bytes.decodeToString().lines()
            // When reading starts mid-file, the first line may be cut off, so it is always
            // dropped.
            if (start > 0) lines.drop(1) else lines
        }
    }.getOrDefault(emptyList())

    companion object {
        private const val MAX_BYTES = 256 * 1024

        private const val LOG_FILE_NAME = "examplenet-logs.txt"
    }
}
