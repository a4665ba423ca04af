package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

// Clears the tick state whenever the mapped connection value changes
internal class ClearOnTickLauncher(private val owner: MainViewModel) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        // Equal consecutive values do not clear; the first value always does.
        MappedFlow(owner.vpnController.state).distinctUntilChanged().collect(ClearOnTickCollector(owner))
    }
}
