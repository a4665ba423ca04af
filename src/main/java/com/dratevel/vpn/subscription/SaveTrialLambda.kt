/*
 * Defers one trial save: the key, trial info and start time captured at construction are written
 * only when the lambda is invoked.
 */
package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialInfo
import kotlinx.coroutines.CoroutineScope

/** Stores [trialInfo] and [startTime] for [key] via [Trial.saveAnswer]. */
internal class SaveTrialLambda(
    private val repository: TrialManager,
    private val key: String,
    private val trialInfo: TrialInfo,
    private val startTime: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused.
        Trial.saveAnswer(repository.vpnClient, key, trialInfo, startTime)
    }
}
