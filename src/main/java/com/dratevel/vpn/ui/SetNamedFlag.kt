/*
 * Passes the name and enabled value unchanged to the view model's prefs.setPerAppApp.
 */
package com.dratevel.vpn.ui

internal suspend fun setNamedFlag(controller: MainViewModel, name: String, enabled: Boolean) {
    controller.prefs.setPerAppApp(name, enabled)
}
