/*
 * Defers a trial lookup for one token until invoked, passing the token to Trial.getAnswer where
 * the key lookup passes a record key.
 */
package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialAnswer
import kotlinx.coroutines.CoroutineScope

/** Looks up the trial for [token] via [Trial.getAnswer]. */
internal class TrialByTokenLambda(
    private val repository: TrialManager,
    private val token: String,
) : suspend (CoroutineScope) -> TrialAnswer? {
    override suspend fun invoke(scope: CoroutineScope): TrialAnswer? =
        Trial.getAnswer(repository.vpnClient, token)
}
