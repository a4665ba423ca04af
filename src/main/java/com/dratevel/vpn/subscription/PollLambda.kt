package com.dratevel.vpn.subscription

import kotlinx.coroutines.CoroutineScope

/** Runs the repository's trial poll with its default argument. */
internal class PollLambda(
    private val repository: TrialManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The call runs only for its effects.
        repository.checkTrialAfter()
    }
}
