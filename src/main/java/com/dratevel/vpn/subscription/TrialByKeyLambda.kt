/*
 * Defers a trial lookup for one key until invoked; the answer comes from Trial.getAnswer through
 * the repository's vpnClient and may be null.
 */
package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialAnswer
import kotlinx.coroutines.CoroutineScope

/** Looks up the trial for [key] via [Trial.getAnswer]. */
internal class TrialByKeyLambda(
    private val repository: TrialManager,
    private val key: String,
) : suspend (CoroutineScope) -> TrialAnswer? {
    override suspend fun invoke(scope: CoroutineScope): TrialAnswer? =
        Trial.getAnswer(repository.vpnClient, key)
}
