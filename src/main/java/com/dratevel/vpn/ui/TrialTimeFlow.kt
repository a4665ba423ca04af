package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a [ConnectionState] to a nullable `sinceEpochMs` value for [Connected]
 * states and null for everything else.
 */
class TrialTimeFlow(
    private val upstream: FlowCollector<Long?>,
) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        // Every state but Connected, including Connecting, forwards null instead of being skipped.
        val since = (value as? Connected)?.sinceEpochMs
        upstream.emit(since)
    }
}
