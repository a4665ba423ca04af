/*
 * Joins a fixed base, minus trailing slashes, to the subscription path.
 */
package com.dratevel.vpn.subscription

/** Subscription endpoint construction. */
object SubscriptionEndpoints {
    fun subscriptionUrl(): String = "${"https://subscriptions.example".trimEnd('/')}/api/app/subscription"
}
