package com.dratevel.vpn.diagnostics

/**
 * Fixed set of four export results. Adding a value breaks exhaustive when expressions over it.
 */
enum class ExportStatus { SAVED, SHARED, CANCELLED, FAILED }
