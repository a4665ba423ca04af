package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.DnsProvider

/** Guarda el [DnsProvider] en las preferencias. */
internal class ApplyDnsProviderLambda(
    private val settings: MainViewModel,
    private val entry: DnsProvider,
) {
    suspend fun runSuspend() {
        // Writes every call; callers wanting change detection must compare first.
        settings.prefs.setTunnelDns(entry)
    }
}
