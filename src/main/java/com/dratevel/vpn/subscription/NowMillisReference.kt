package com.dratevel.vpn.subscription

/**
 * Exposes nowMillis() as a () -> Long, and each call reads the current time again.
 */
internal object NowMillisReference : Function0<Long> {
    override fun invoke(): Long = nowMillis()
}
