/*
 * Runs the log pipeline over a temporary folder: an app log written through Log, plus a core log
 * and a rotated core log written by hand, all read back through LogRepository, exported as a
 * diagnostics report and then cleared. The repository gets the secrets to hide from a lambda, and
 * it writes exports through the given lambda to export-<name> in the same folder.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.diagnostics.DiagnosticsReport
import com.dratevel.vpn.diagnostics.ExportStatus
import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.diagnostics.LogLevel
import com.dratevel.vpn.diagnostics.LogRepository
import com.dratevel.vpn.diagnostics.LogRotator
import com.dratevel.vpn.ui.TextFileWriter
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.io.TempDir

class LogsJobTest {
    @Test
    fun `logs read back redacted, export to a file and clear`(@TempDir dir: File) = runBlocking {
        LogRotator.installFileLog(File(dir, "app.log"))
        Log.info("vpn", "connected to 203.0.113.9 as dev-1234567")
        Log.setSink(null)
        File(dir, "core.log").writeText("2020/01/01 00:00:00 [Warning] core: Xray 1.8 started\n")
        File(dir, "core.1.log").writeText("old\n")
        // Each read and export hides dev-1234567 and IP addresses, so the raw values must appear
        // in no output.
        val repo = LogRepository(dir, { listOf("dev-1234567") }, false) { name, text, _ ->
            TextFileWriter(File(dir, "export-$name"), text).runSuspend(this)
        }
        val lines = repo.readLines()
        assertEquals(LogLevel.INFO, lines.first().level)
        assertTrue(lines.any { it.text.endsWith("vpn: connected to x.x.x.x as [hidden]") }, lines.toString())
        val report = DiagnosticsReport.buildReport("AnikaVPN", listOf("device" to "dev-1234567"), lines)
        assertEquals(ExportStatus.SAVED, repo.exportReport(report, "Export"))
        val exported = dir.listFiles()!!.single { it.name.startsWith("export-") }.readText()
        assertTrue("connected to x.x.x.x as [hidden]" in exported && "203.0.113.9" !in exported)
        // Clearing deletes rotated files but only empties app.log, leaving the file in place.
        repo.clear()
        assertEquals(emptyList(), repo.readLines())
        assertTrue(!File(dir, "core.1.log").exists() && File(dir, "app.log").length() == 0L)
    }
}
