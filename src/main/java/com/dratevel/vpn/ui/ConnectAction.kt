package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.ServerLocation

internal class ConnectAction(
    private val controller: MainViewModel,
    private val rowSubscriptionId: Long,
    private val item: ServerLocation,
) : () -> Unit {
    override fun invoke() {
        // Uses the subscription id and key captured when the row was composed.
        controller.switchPlace(rowSubscriptionId, item.key)
    }
}
