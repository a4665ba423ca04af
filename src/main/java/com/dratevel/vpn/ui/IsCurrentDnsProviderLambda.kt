package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.DnsProvider
import kotlinx.coroutines.flow.first

/** Indica si el [DnsProvider] guardado es [provider]. */
internal class IsCurrentDnsProviderLambda(
    private val settings: MainViewModel,
    private val provider: DnsProvider,
) {
    /**
     * first() takes a single snapshot, so the result does not follow later changes.
     */
    suspend fun runSuspend(): Boolean = settings.prefs.tunnelDns.first() == provider
}
