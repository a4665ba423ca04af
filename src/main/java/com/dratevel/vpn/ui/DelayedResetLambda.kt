package com.dratevel.vpn.ui

/** Re-checks trials after a wait, then sets the resume flag to false if [MainViewModel.devMode] is on, else clears it. */
private class DelayedResetLambda(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        controller.trials.checkTrialAfter(delayMillis = 2_000)
        // devMode yields an explicit false rather than null, keeping the cases distinct.
        controller.resumeFlag.b(if (controller.devMode.c()) false else null)
    }
}
