/*
 * Checks filterLogs on four fixed lines. Results come newest first. APP keeps app lines, ERRORS
 * keeps warnings and errors, and CORE with a search keeps core lines containing the query in any
 * letter case. Null input gives an empty list, and a large match is capped at 1000 lines.
 */
package com.dratevel.vpn.screens

import com.dratevel.vpn.diagnostics.LogLevel
import com.dratevel.vpn.diagnostics.LogLine
import com.dratevel.vpn.diagnostics.LogSource
import com.dratevel.vpn.ui.LogFilter
import com.dratevel.vpn.ui.filterLogs
import kotlin.test.Test
import kotlin.test.assertEquals

class LogsFilterTest {
    private val lines = listOf(
        LogLine(LogSource.APP, LogLevel.INFO, "10:00:01", "connect to Alpha"),
        LogLine(LogSource.CORE, LogLevel.WARNING, "10:00:02", "dns slow"),
        LogLine(LogSource.CORE, LogLevel.ERROR, "10:00:03", "DNS failed"),
        LogLine(LogSource.APP, LogLevel.DEBUG, "10:00:04", "tick"),
    )

    @Test
    fun `the filter and the search pick lines, newest first`() {
        assertEquals(listOf("tick", "DNS failed", "dns slow", "connect to Alpha"), filterLogs(lines, LogFilter.ALL, "").map { it.text })
        assertEquals(listOf("tick", "connect to Alpha"), filterLogs(lines, LogFilter.APP, "").map { it.text })
        assertEquals(listOf("DNS failed", "dns slow"), filterLogs(lines, LogFilter.ERRORS, "").map { it.text })
        assertEquals(listOf("DNS failed", "dns slow"), filterLogs(lines, LogFilter.CORE, "dns").map { it.text })
        assertEquals(emptyList(), filterLogs(null, LogFilter.ALL, ""))
        // 1500 copies of the first line all match "alpha" despite the capital A in Alpha, and only
        // 1000 come back.
        assertEquals(1000, filterLogs(List(1500) { lines[0] }, LogFilter.ALL, "alpha").size)
    }
}
