package com.dratevel.vpn.ui

internal class UpdateEntryLambda(
    private val controller: MainViewModel,
    private val id: Long,
    private val name: String,
    private val newValue: Long?,
) {
    suspend fun runSuspend() {
        // newValue may be null and is passed through as given.
        controller.subscriptionRepo.saveSubscriptionRecord(id, name, newValue)
    }
}
