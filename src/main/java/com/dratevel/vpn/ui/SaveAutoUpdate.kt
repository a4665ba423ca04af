/*
 * Persists the auto-update setting through the view model's prefs.setAutoUpdate, passing the value
 * as given.
 */
package com.dratevel.vpn.ui

internal suspend fun saveAutoUpdate(controller: MainViewModel, value: Boolean) {
    controller.prefs.setAutoUpdate(value)
}
