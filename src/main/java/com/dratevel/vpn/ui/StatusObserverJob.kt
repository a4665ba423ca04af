package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

// Loads the servers, then reloads them every 3 s while connected and the shared state is not empty
internal class StatusObserverJob(private val owner: MainViewModel) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        owner.trialRepo.loadServers()
        IsConnectedFlow(owner.vpnController.state).distinctUntilChanged().collectLatest { newValue ->
            owner.trialRepo.loadServers()
            // collectLatest cancels this loop when the connected value changes, so only one
            // polling loop runs.
            while (newValue) {
                delay(3000L)
                if ((owner.trialRepo.sharedState.value as Map<String?, *>).isNotEmpty()) {
                    owner.trialRepo.loadServers()
                }
            }
        }
    }
}
