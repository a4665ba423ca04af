/*
 * Marks which log stream a parsed line came from.
 */
package com.dratevel.vpn.diagnostics

enum class LogSource { APP, CORE }
