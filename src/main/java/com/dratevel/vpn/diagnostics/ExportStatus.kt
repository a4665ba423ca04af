package com.dratevel.vpn.diagnostics

/**
 * Fixed set of four export results. Adding a value breaks exhaustive when expressions over it.
 * DONE is the Logs screen's name for SAVED.
 */
enum class ExportStatus {
    SAVED, SHARED, CANCELLED, FAILED;

    companion object { val DONE = SAVED }
}
