package com.dratevel.vpn.ui

internal suspend fun saveLanguage(controller: MainViewModel, value: String) {
    // Writes the string straight to prefs.setLanguage, with no validation.
    controller.prefs.setLanguage(value)
}
