package com.dratevel.vpn.ui

import com.dratevel.vpn.update.NewerStatus
import kotlinx.coroutines.CoroutineScope

internal class SendUpdateLambda(
    val owner: MainViewModel,
    val env: NewerStatus,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // The release version string is stored here, not a display name.
        owner.prefs.setSelectedName(env.release.version)
    }
}
