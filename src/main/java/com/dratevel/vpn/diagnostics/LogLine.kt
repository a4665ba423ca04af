/*
 * Holds one parsed, redacted log line for the report.
 */
package com.dratevel.vpn.diagnostics

data class LogLine(
    val source: LogSource,
    val level: LogLevel,
    val stamp: String,
    val text: String
) {
    /**
     * Keeps the time between the first space and any fraction, for example "HH:mm:ss".
     */
    fun timeOfDay(): String = stamp.substringAfter(' ').substringBefore('.')

    fun format(): String {
        val level = level.name
            .lowercase()
            .replaceFirstChar { it.uppercase() }

        return "$stamp [$level] $text"
    }
}
