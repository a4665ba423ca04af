package com.dratevel.vpn.diagnostics

/**
 * Export results; RUNNING while an export is under way. DONE is the Logs screen's name for SAVED.
 */
enum class ExportStatus {
    SAVED, SHARED, CANCELLED, FAILED, RUNNING;

    companion object { val DONE = SAVED }
}
