package com.dratevel.vpn.ui

/**
 * Sealed, so a `when` over scan states can be exhaustive.
 */
sealed interface ScanState
