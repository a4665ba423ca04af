package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.resolveServerName
import com.dratevel.vpn.subscription.ParsedRowVariant

internal class ServerCheckTask(
    private val viewModel: MainViewModel,
    private val serverHost: String,
) : suspend () -> ParsedRowVariant? {

    /**
     * Resolves the host to a name first; the import receives that name, not the host.
     */
    override suspend operator fun invoke(): ParsedRowVariant? {
        val serverName = resolveServerName(serverHost)
        return viewModel.subscriptionRepo.importSubscription(serverName)
    }
}
