package com.dratevel.vpn.vpn

import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.InstalledApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State and hooks a tunnel backend exposes. Everything except [state],
 * [disconnect] and [connect] has a neutral default.
 */
interface TunnelCallbacks {

    /**
     * One of the three members without a default; every backend must supply it.
     */
    val state: StateFlow<ConnectionState>

    val elevationNeeded: StateFlow<Boolean>
        get() = falseFlow

    val canElevate: Boolean
        get() = false

    val supportsProxyMode: Boolean
        get() = false

    /** Dismisses the "kill switch left on" banner. */
    fun dismissKillSwitchBanner() {
    }

    val supportsKillSwitch: Boolean
        get() = false

    fun disconnect()

    /** Dismisses the elevation request. */
    fun declineElevation() {
    }

    /** Answers the elevation request: relaunches elevated. */
    fun acceptElevation() {
    }

    val autostartAvailable: Boolean
        get() = false

    /**
     * killSwitchState defaults to a false flow, traffic to a null flow.
     */
    val killSwitchState: StateFlow<Boolean>
        get() = falseFlow

    fun connect(session: TunnelSession)

    suspend fun installedApps(): List<InstalledApp> = emptyList()

    suspend fun resetKillSwitch(): Boolean = true

    /**
     * Defaults to ServerUnreachableState when a backend does not override it.
     */
    suspend fun fetchStatus(): ConnectivityResult = ServerUnreachableState

    /** Whether connections route by app (per-app routing); off unless a backend offers it. */
    val supportsPerApp: Boolean
        get() = false

    val traffic: StateFlow<TrafficSample?>
        get() = nullTrafficFlow

    suspend fun appIcon(pkg: String, size: Int): Any? = null

    /**
     * Defaults to true, so autostart never fails unless overridden.
     */
    suspend fun setAutostart(enabled: Boolean): Boolean = true

    private val falseFlow: StateFlow<Boolean> get() = MutableStateFlow(false)

    private val nullTrafficFlow: StateFlow<TrafficSample?> get() = MutableStateFlow(null)
}
