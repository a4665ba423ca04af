package com.dratevel.vpn.ui

private class UpdateEntryLambda(
    private val controller: MainViewModel,
    private val id: Long,
    private val name: String,
    private val newValue: Long?,
) {
    suspend fun runSuspend() {
        // newValue may be null and is passed through by name as given.
        controller.subscriptionLimits.saveSubscriptionRecord(
            id,
            name,
            newValue = newValue,
        )
    }
}
