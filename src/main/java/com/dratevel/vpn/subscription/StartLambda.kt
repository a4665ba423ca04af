package com.dratevel.vpn.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** Suspends on [source]'s call and discards its result. */
internal class StartLambda(
    private val source: Deferred<*>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The value returned by await() is dropped; invoking only waits for it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.await()
    }
}
