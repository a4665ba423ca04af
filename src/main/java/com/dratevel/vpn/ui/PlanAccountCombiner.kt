package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.TrialState

/**
 * Pairs the active server with the connection state; the trial state map is not used.
 */
internal class PlanAccountCombiner {
    suspend fun combine(
        map: Map<Long, TrialState>,
        server: Server?,
        state: ConnectionState,
    ): Pair<Server?, ConnectionState> {
        // The map is ignored; the collector reads trial state from the repository itself.
        return Pair(server, state)
    }
}
