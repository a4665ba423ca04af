/*
 * Syncs limits for one subscription id and returns the repository's result.
 */
package com.dratevel.vpn.ui

internal class FetchByIdLambda(
    private val controller: MainViewModel,
    private val id: Long,
) {
    suspend fun runSuspend() = controller.subscriptionRepo.syncLimits(id)
}
