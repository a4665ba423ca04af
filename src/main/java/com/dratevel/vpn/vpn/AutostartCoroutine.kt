package com.dratevel.vpn.vpn

/** Connects the session after an autostart. */
internal class AutostartCoroutine(
    private val owner: VpnController,
    private val session: TunnelSession,
) {
    /**
     * Delegates to the owner's restart, tagged "autostart".
     */
    suspend fun runSuspend() {
        owner.restart(session, "autostart")
    }
}
