package com.dratevel.vpn.ui

import kotlinx.coroutines.flow.FlowCollector

// Resets the tick state on every received value
internal class ClearOnTickCollector(private val owner: MainViewModel) : FlowCollector<Long?> {
    /**
     * The received value is ignored; only its arrival matters.
     */
    override suspend fun emit(newValue: Long?) { owner.checkState.value = null }
}
