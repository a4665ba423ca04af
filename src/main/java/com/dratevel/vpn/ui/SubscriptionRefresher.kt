/*
 * Calls the owner's prefs.clearUpdate once each time the runIn extension is invoked.
 */
package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope

internal class SubscriptionRefresher(
    private val owner: MainViewModel,
) {
    suspend fun CoroutineScope.runIn() {
        owner.prefs.clearUpdate()
    }
}
