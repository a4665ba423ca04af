/*
 * Progress of an update check: Running, then Done carrying the UpdateStatus that was found.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.update.UpdateStatus

sealed interface UpdateCheckState {
    data object Running : UpdateCheckState

    data class Done(val found: UpdateStatus) : UpdateCheckState
}
