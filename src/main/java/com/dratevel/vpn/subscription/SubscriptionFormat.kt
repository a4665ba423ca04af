/*
 * Enumerates the two subscription formats a value can take: FULL_JSON or LINK.
 */
package com.dratevel.vpn.subscription

enum class SubscriptionFormat { FULL_JSON, LINK }
