package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.TrialInfo

/**
 * Fetches the subscription trial for a record key. Returns the parsed [TrialInfo], or null when
 * no token is stored or the response is not HTTP 200.
 */
interface SubscriptionFetcher {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun fetchSubscription(key: String): TrialInfo?
}
