/*
 * Persists the battery-asked flag through the view model's prefs.setBatteryAsked, passing the
 * value as given.
 */
package com.dratevel.vpn.ui

internal suspend fun saveBatteryAsked(controller: MainViewModel, value: Boolean) {
    controller.prefs.setBatteryAsked(value)
}
