package com.dratevel.vpn.subscription

/**
 * Each call invokes nowMillis again; no value is cached.
 */
internal val nowMsReference: () -> Long = ::nowMillis
