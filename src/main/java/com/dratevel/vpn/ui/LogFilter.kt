/*
 * Enumerates the four log filter choices: all, app, core and errors.
 */
package com.dratevel.vpn.ui

internal enum class LogFilter { ALL, APP, CORE, ERRORS }
