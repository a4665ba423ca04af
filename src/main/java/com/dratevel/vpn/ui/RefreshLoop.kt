/*
 * Calls loadData every two seconds, with the first call after an initial wait; the loop never ends
 * unless its coroutine is cancelled.
 */
package com.dratevel.vpn.ui

internal suspend fun refreshLoop(controller: MainViewModel) {
    kotlinx.coroutines.delay(2000)
    while (true) {
        controller.loadData()
        kotlinx.coroutines.delay(2000)
    }
}
