package com.dratevel.vpn.ui

/** Severity levels. */
enum class Severity { INFO, WARNING, DANGER }
