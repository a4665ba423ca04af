package com.dratevel.vpn.ui

private class FetchByIdLambda(
    private val controller: MainViewModel,
    private val id: Long,
) {
    /**
     * Returns the syncLimits result unchanged so callers can inspect it.
     */
    suspend fun runSuspend() = controller.subscriptionLimits.syncLimits(id)
}
