package com.dratevel.vpn.subscription

import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialInfo

/**
 * [SubscriptionFetcher] backed by [SubscriptionApi]: resolve the record's token, send it as a Bearer
 * token to the subscription endpoint, and parse the body via [Trial] only on HTTP 200.
 */
class SubscriptionRepository(
    private val client: SubscriptionApi,
    private val appContext: DeviceInfo,
    private val tokenStore: TokenStore,
) : SubscriptionFetcher {

    override suspend fun fetchSubscription(key: String): TrialInfo? {
        // No stored token for this record: nothing to fetch.
        val token = tokenStore.loadToken(key) ?: return null

        // The token appears only in the Authorization header, never in the URL.
        val headers = mapOf(
            "User-Agent" to SubscriptionHeaders.userAgent(appContext),
            "Accept" to "application/json",
            "Authorization" to "Bearer $token",
        )
        // Exceptions thrown by get are not caught here and reach the caller.
        val res = client.get(SubscriptionEndpoints.subscriptionUrl(), headers)
        // Any non-200 response yields null.
        return if (res.statusCode == 200) Trial.parseInfo(res.body) else null
    }
}
