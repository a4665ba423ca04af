package com.dratevel.vpn.ui

internal suspend fun applyAutostart(controller: MainViewModel, checked: Boolean) {
    // Autostart is stored only when setAutostart returns true. Otherwise the stored value stays
    // unchanged.
    if (controller.vpnController.setAutostart(checked)) {
        controller.prefs.setAutostart(checked)
    }
}
