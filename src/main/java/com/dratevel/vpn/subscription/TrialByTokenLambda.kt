package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.Trial
import kotlinx.coroutines.CoroutineScope

/** Looks up the trial for [token] via [Trial.getAnswer]. */
internal class TrialByTokenLambda(
    private val repository: TrialRepository,
    private val token: String,
) : suspend (CoroutineScope) -> TrialRepository.Answer? {
    /**
     * Same lookup as TrialByKeyLambda; the token itself serves as the lookup key.
     */
    override suspend fun invoke(scope: CoroutineScope): TrialRepository.Answer? =
        Trial.instance.getAnswer(TrialRepository.clientOf(repository), token)
}
