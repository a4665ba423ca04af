package com.dratevel.vpn.subscription

/** Subscription failure carrying a readable message. */
class SubscriptionException(message: String) : Exception(message)
