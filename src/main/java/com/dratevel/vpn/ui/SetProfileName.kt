package com.dratevel.vpn.ui

internal suspend fun setProfileName(controller: MainViewModel, value: String) {
    // Writes the string straight to prefs.setTheme, with no validation.
    controller.prefs.setTheme(value)
}
