package com.dratevel.vpn.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.aa

/** Suspends on [source]'s call and discards its result. */
internal class StartLambda(
    private val source: aa,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The value returned by a() is dropped; invoking only waits for it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.a()
    }
}
