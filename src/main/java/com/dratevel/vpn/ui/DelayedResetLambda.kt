package com.dratevel.vpn.ui

/** Re-checks trials after a wait, then sets the resume flag to false if the active trial is still spent, else clears it. */
internal class DelayedResetLambda(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        controller.trialRepo.checkTrialAfter(delayMillis = 2_000)
        // A spent trial yields an explicit false rather than null, keeping the cases distinct.
        controller.resumeFlag.value = if (controller.trialSpent) false else null
    }
}
