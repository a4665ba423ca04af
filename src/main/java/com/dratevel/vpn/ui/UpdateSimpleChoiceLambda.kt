package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.SimpleChoice
import kotlinx.coroutines.CoroutineScope

internal class UpdateSimpleChoiceLambda(
    private val owner: MainViewModel,
    private val subscriptionId: Long,
    private val onUpdate: (SimpleChoice) -> SimpleChoice
) {

    suspend fun runWith(scope: CoroutineScope) {
        val current = owner.prefs.readSimpleConfig()
        val active = owner.activeSession.value
        // Moving to another subscription drops the previously chosen location
        val switching = !(active != null && active.subscriptionId == subscriptionId)
        // No active session also counts as switching, so onUpdate sees the location cleared.
        val updated = onUpdate(if (switching) current.copy(location = "") else current)
        // The write is skipped only if nothing changed and no switch happens.
        if (updated == current && !switching) return
        owner.prefs.setSimpleConfig(updated)
        if (switching) {
            // With no server for that subscription, the selected subscription stays unchanged.
            val server = owner.servers.value.firstOrNull { it.subscriptionId == subscriptionId }
            if (server != null) owner.prefs.setSelectedServer(subscriptionId, server.name)
        }
        val state = owner.vpnController.state.value
        // A live or pending connection, or a connect under way, is restarted on the new choice.
        if (state is Connected || state is Connecting || owner.busyFlag.value)
            owner.startConnect()
    }

}
