package com.dratevel.vpn.subscription

import kotlinx.coroutines.CoroutineScope

/** Runs the repository's trial check without forcing it. */
internal class RefreshLambda(
    private val repository: TrialManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passing urgent = false leaves the decision to run or skip to checkTrialNow.
        repository.checkTrialNow(urgent = false)
    }
}
