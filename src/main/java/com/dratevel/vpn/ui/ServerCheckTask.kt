package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.resolveServerName

internal class ServerCheckTask(
    private val viewModel: MainViewModel,
    private val serverHost: String,
) : suspend () -> Any? {

    /**
     * Resolves the host to a name first; the import receives that name, not the host.
     */
    override suspend operator fun invoke(): Any? {
        val serverName = resolveServerName(serverHost)
        return viewModel.subscriptionRepo.importSubscription(serverName)
    }
}
