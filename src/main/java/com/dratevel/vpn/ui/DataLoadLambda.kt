/*
 * Flushes the view model's log sink, then publishes its lines as logs.
 */
package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope

internal class DataLoadLambda(
    private val owner: MainViewModel
) {
    suspend fun runWith(scope: CoroutineScope) {
        owner.logSink.flush()
        owner.logs.value = owner.logSink.readLines()
    }

}
