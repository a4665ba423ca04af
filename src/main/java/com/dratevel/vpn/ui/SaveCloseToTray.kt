/*
 * Persists the close-to-tray setting through the view model's prefs.setCloseToTray, passing the
 * value as given.
 */
package com.dratevel.vpn.ui

internal suspend fun saveCloseToTray(controller: MainViewModel, value: Boolean) {
    controller.prefs.setCloseToTray(value)
}
