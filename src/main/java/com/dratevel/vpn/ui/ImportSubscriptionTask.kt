package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.resolveImportUrl
import com.dratevel.vpn.subscription.SyncResult

internal class ImportSubscriptionTask(
    private val viewModel: MainViewModel,
    private val rawLink: String,
) : suspend () -> SyncResult? {

    /**
     * Takes the URL out of an add link first; the import receives that URL.
     */
    override suspend operator fun invoke(): SyncResult? {
        val importUrl = resolveImportUrl(rawLink)
        return viewModel.subscriptionRepo.importSubscription(importUrl)
    }
}
