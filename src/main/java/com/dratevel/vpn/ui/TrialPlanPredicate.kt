package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.ConnectionState

/**
 * Predicate used to wait for a [Connected] state.
 */
internal class TrialPlanPredicate {
    suspend fun isTrialPlan(k: ConnectionState): Boolean {
        // Only Connected matches; Connecting and error states keep the wait going.
        return k is Connected
    }
}
