/*
 * Builds a diagnostics report from the log lines and exports it under the given title. A failure
 * while building or exporting becomes FAILED in exportStatus.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.diagnostics.ExportStatus
import kotlinx.coroutines.CoroutineScope

internal class ShareLogsLambda(val owner: MainViewModel, val reportTitle: String?) {
    suspend fun runSuspend(scope: CoroutineScope) {
        owner.exportStatus.value = null
        val list = owner.logSink.readLines()
        val status = kotlin.runCatching {
            val payload = owner.buildDiagnosticsReport(list)
            owner.logSink.exportReport(payload, reportTitle)
        }.getOrElse { ExportStatus.FAILED }
        // A cancelled export leaves the status null, as cleared at the start.
        if (status != ExportStatus.CANCELLED) owner.exportStatus.value = status
    }
}
