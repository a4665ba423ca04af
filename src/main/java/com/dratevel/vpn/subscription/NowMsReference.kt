package com.dratevel.vpn.subscription

/**
 * Each call invokes nowMs again; no value is cached.
 */
internal val nowMsReference: () -> Long = ::nowMs
