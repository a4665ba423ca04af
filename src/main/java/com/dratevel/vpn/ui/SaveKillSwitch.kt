package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.KillSwitchMode
import kotlinx.coroutines.flow.first

internal suspend fun saveKillSwitch(controller: MainViewModel, value: KillSwitchMode) {
    val current = controller.prefs.killSwitch.first()
    // An unchanged value returns early, so nothing is written and nothing reconnects.
    if (current == value) return
    // Persist the new selection, then bounce the tunnel if one is live.
    controller.prefs.setKillSwitch(value)
    // Without an active session the value is still saved, but nothing reconnects.
    val profile = controller.activeSession.value ?: return
    // Only the Connected state triggers a reconnect; other states keep the saved value only.
    if (controller.connectionState.value is Connected) {
        controller.connectWithDelay(profile)
    }
}
