package com.dratevel.vpn.ui

/** Reads the log lines and publishes them to [MainViewModel.settingsDeferred]. */
private class LoadSettingsLambda(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        // readLines finishes before settingsDeferred gets its value; a throw leaves it untouched.
        controller.settingsDeferred.b(controller.logSink.readLines())
    }
}
