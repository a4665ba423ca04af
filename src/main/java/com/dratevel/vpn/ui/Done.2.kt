package com.dratevel.vpn.ui

import com.dratevel.vpn.update.UpdateStatus

/**
 * The scan finished, carrying the update status it found.
 */
data class Done(val found: UpdateStatus) : ScanState
