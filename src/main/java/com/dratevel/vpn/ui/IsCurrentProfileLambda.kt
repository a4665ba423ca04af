package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.DnsProvider
import kotlinx.coroutines.flow.first

/** Indica si el [DnsProvider] guardado es [profile]. */
internal class IsCurrentProfileLambda(
    private val settings: MainViewModel,
    private val profile: DnsProvider,
) {
    /**
     * first() takes a single snapshot, so the result does not follow later changes.
     */
    suspend fun runSuspend(): Boolean = settings.prefs.tunnelDns.first() == profile
}
