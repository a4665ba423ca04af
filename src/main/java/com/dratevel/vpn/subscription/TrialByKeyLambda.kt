package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.Trial
import kotlinx.coroutines.CoroutineScope

/** Looks up the trial for [key] via [Trial.getAnswer]. */
internal class TrialByKeyLambda(
    private val repository: TrialRepository,
    private val key: String,
) : suspend (CoroutineScope) -> TrialRepository.Answer? {
    /**
     * Yields null whenever getAnswer does; the scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope): TrialRepository.Answer? =
        Trial.instance.getAnswer(TrialRepository.clientOf(repository), key)
}
