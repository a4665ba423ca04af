/*
 * Turns raw log lines from each source into redacted LogLine records ordered by stamp, then writes
 * them below redacted context pairs as one text report. parseLines does all line redaction, so
 * buildReport prints lines exactly as given and redacts only context values.
 */
package com.dratevel.vpn.diagnostics

object DiagnosticsReport {

    private val logLinePattern = Regex(
            "^(\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d(?:\\.\\d+)?) \\[(\\w+)] ?"
    )

    /** The core's startup notice; shown as info rather than warning. */
    private val coreStartedPattern = Regex("core: Xray \\S+ started")

    fun parseLines(
            fileContents: List<Pair<LogSource, List<String>>>,
            identities: List<String>
    ): List<LogLine> = fileContents
        .flatMap { (source, lines) ->
            var stamp = ""
            // Stamp and level carry over between lines of one source, so a line without a header
            // inherits the previous header's values; lines before any header get an empty stamp
            // and INFO.
            var level = LogLevel.INFO

            lines.mapNotNull { raw ->
                if (raw.isBlank()) return@mapNotNull null

                val header = logLinePattern.find(raw)
                if (header != null) {
                    stamp = header.groupValues[1]
                    level = parseLevel(header.groupValues[2])
                }

                val text = if (header != null) raw.substring(header.range.last + 1) else raw
                // Only a core header line whose entire message is the startup notice loses its
                // warning level.
                if (header != null
                        && source == LogSource.CORE
                        && level == LogLevel.WARNING
                        && coreStartedPattern.matches(text)
                ) level = LogLevel.INFO

                LogLine(source, level, stamp, Redactor.redact(text, identities))
            }
        }
        .sortedWith(LogLineComparator())

    /**
     * Matching ignores case; any other label becomes INFO.
     */
    private fun parseLevel(label: String): LogLevel = when (label.lowercase()) {
        "debug" -> LogLevel.DEBUG
        "warning" -> LogLevel.WARNING
        "error" -> LogLevel.ERROR
        else -> LogLevel.INFO
    }

    fun buildReport(
            productName: String,
            context: List<Pair<String, String>>,
            lines: List<LogLine>
    ): String {
        val builder = StringBuilder()

        builder.append("=== ").append(productName).append(" diagnostics ===\n")
        context.forEach { (key, value) -> builder.append(key).append(": ").append(Redactor.redact(value)).append('\n') }

        builder.append("=== Log: ").append(lines.size).append(" lines, addresses and keys hidden ===\n")
        lines.forEach { builder.append(it.format()).append('\n') }

        return builder.toString()
    }
}
