package com.dratevel.vpn.ui

internal suspend fun setProfileName(controller: MainViewModel, value: String) {
    // Writes the string straight to prefs.setLanguage, with no validation.
    controller.prefs.setLanguage(value)
}
