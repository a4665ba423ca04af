package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope

// Switches to system-proxy mode, then reconnects to the current server if there is one.
internal class ProxyStartLambda(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The mode is saved before reconnecting; if there is no active session, no connection is attempted.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.prefs.setTunnelMode(com.dratevel.vpn.domain.VpnMode.SYSTEM_PROXY)
        val server = viewModel.activeSession.value
        server?.let { viewModel.connectWithDelay(it) }
    }
}
