package com.dratevel.vpn.diagnostics

/**
 * All members suspend, so callers must run inside a coroutine.
 */
interface LogSink {
    /** Exports [report] through the save dialog titled [title]. */
    suspend fun exportReport(report: String, title: String?): ExportStatus
    suspend fun readLines(): List<LogLine>
    suspend fun flush()
    suspend fun clear()
}
