/*
 * Runs ScopedResourceCall under an 8-second limit, throwing TimeoutCancellationException when it
 * is exceeded.
 */
package com.dratevel.vpn.vpn

import kotlinx.coroutines.withTimeout

internal class TimeoutCoroutine(private val owner: VpnController) {
    suspend operator fun invoke() = withTimeout(8_000) {
        ScopedResourceCall(owner).invoke()
    }
}
