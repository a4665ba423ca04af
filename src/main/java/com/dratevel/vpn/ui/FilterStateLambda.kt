/*
 * With bypass set, Disconnected or ErrorState is replaced by Connecting. Any other state, or any
 * state when bypass is off, is returned unchanged.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.Disconnected
import com.dratevel.vpn.domain.ErrorState

internal class FilterStateLambda {
    suspend operator fun invoke(state: ConnectionState, bypass: Boolean): ConnectionState =
        if (bypass && (state is Disconnected || state is ErrorState)) Connecting else state
}
