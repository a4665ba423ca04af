package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server

internal suspend fun saveFavourite(controller: MainViewModel, profile: Server, favourite: Boolean) {
    // Stores the server's favourite flag, keyed by the profile id.
    controller.subscriptionRepo.setServerFavourite(profile.id, favourite)
}
