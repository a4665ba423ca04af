package com.dratevel.vpn.ui

import com.dratevel.vpn.update.UpdateStatus
import kotlinx.coroutines.CoroutineScope

internal class DismissUpdateLambda(
    val owner: MainViewModel,
    val update: UpdateStatus.Newer,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // The dismissed release version is stored, so checkIfDue stops offering it.
        owner.prefs.setUpdateDismissedVersion(update.release.version)
    }
}
