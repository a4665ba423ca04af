package com.dratevel.vpn.ui

internal suspend fun setNamedFlag(controller: MainViewModel, name: String, enabled: Boolean) {
    // A selected app is one in the per-app set, and setPerAppApp(name, allowed = true) takes it out.
    controller.prefs.setPerAppApp(name, !enabled)
}
