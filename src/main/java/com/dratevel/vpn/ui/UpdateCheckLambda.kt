package com.dratevel.vpn.ui

import com.dratevel.vpn.update.UpdateStatus
import kotlinx.coroutines.CoroutineScope

internal class UpdateCheckLambda(
    private val owner: MainViewModel
) {
    suspend fun runWith(scope: CoroutineScope) {
        val release = owner.updater.fetchRelease()
        owner.updateCheckState.value = UpdateCheckState.Done(release)
        // Only a newer release becomes pending; updateCheckState is set whatever the result.
        if (release is UpdateStatus.Newer) owner.pendingUpdate.value = release
    }

}
