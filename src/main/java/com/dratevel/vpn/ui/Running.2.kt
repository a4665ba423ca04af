package com.dratevel.vpn.ui

/**
 * A single shared instance, so any two checks for it are equal.
 */
data object Running : ScanState
