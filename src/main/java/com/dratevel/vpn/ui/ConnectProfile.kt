package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server

internal suspend fun connectProfile(controller: MainViewModel, profile: Server, restart: Boolean) {
    // Stores restart as the limits flag, keyed by the profile id.
    controller.subscriptionRepo.setServerFavourite(profile.id, restart)
}
