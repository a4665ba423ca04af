package com.dratevel.vpn.diagnostics

/**
 * All members suspend, so callers must run inside a coroutine.
 */
interface LogSink {
    suspend fun writeLine(tag: String, message: String)
    suspend fun readLines(): List<String>
    suspend fun clear()
}
