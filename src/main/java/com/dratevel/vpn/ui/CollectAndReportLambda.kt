/*
 * Syncs limits for the chosen subscriptions in turn, counts the Ok results, and publishes that
 * count with the total while the refreshing flag is up.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.subscription.Ok

internal class CollectAndReportLambda(
    private val controller: MainViewModel,
    /** The subscriptions to sync; all of them when null. */
    private val only: List<Long>? = null,
) {
    suspend fun runSuspend() {
        controller.refreshing.value = true
        controller.refreshResult.value = null
        try {
            val ids = only ?: controller.subscriptions.value.map { it.id }
            var okCount = 0
            for (id in ids) {
                if (FetchByIdLambda(controller, id).runSuspend() is Ok) {
                    okCount++
                }
            }
            controller.refreshResult.value = UpdateAllResult(okCount, ids.size)
        } finally {
            // Cleared even if a sync throws; the result then stays null.
            controller.refreshing.value = false
        }
    }
}
