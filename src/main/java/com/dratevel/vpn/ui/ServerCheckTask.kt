package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.resolveImportUrl
import com.dratevel.vpn.subscription.SyncResult

internal class ServerCheckTask(
    private val viewModel: MainViewModel,
    private val serverHost: String,
) : suspend () -> SyncResult? {

    /**
     * Resolves the host to a name first; the import receives that name, not the host.
     */
    override suspend operator fun invoke(): SyncResult? {
        val serverName = resolveImportUrl(serverHost)
        return viewModel.subscriptionRepo.importSubscription(serverName)
    }
}
