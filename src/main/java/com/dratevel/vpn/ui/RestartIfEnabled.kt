package com.dratevel.vpn.ui

internal suspend fun restartIfEnabled(controller: MainViewModel, checked: Boolean) {
    // Autostart is stored only when prepare returns true. Otherwise the stored value stays
    // unchanged.
    if (controller.vpnController.prepare(checked)) {
        controller.prefs.setAutostart(checked)
    }
}
