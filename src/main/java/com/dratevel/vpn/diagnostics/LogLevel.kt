/*
 * Severity assigned to each parsed line, from least to most severe.
 */
package com.dratevel.vpn.diagnostics

enum class LogLevel { DEBUG, INFO, WARNING, ERROR }
