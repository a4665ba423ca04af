package com.dratevel.vpn.ui

import com.dratevel.vpn.subscription.OkResult

private class CollectAndReportLambda(
    private val controller: MainViewModel,
) {
    suspend fun runSuspend() {
        controller.refreshing.b(true)
        controller.refreshResult.b(null)
        try {
            val ids = controller.subscriptions.c().map { it.id }
            var okCount = 0
            // Ids sync one at a time; a throw skips the result, but finally still resets
            // refreshing.
            for (id in ids) {
                if (controller.subscriptionLimits.syncLimits(id) is OkResult) {
                    okCount++
                }
            }
            // E.g. three OkResults of four ids gives UpdateAllResult(3, 4).
            controller.refreshResult.b(UpdateAllResult(okCount, ids.size))
        } finally {
            controller.refreshing.b(false)
        }
    }
}
