package com.dratevel.vpn.vpn

import kotlinx.coroutines.a.ar

/**
 * State and hooks a tunnel backend exposes. Everything except [currentState],
 * [onError] and [onSessionChanged] has a neutral default.
 */
interface TunnelCallbacks {

    /**
     * One of the three members without a default; every backend must supply it.
     */
    val currentState: ar

    val idleState: ar
        get() = sessionState

    val isBusy: Boolean
        get() = false

    val isStopping: Boolean
        get() = false

    fun onReset() {
    }

    val isPaused: Boolean
        get() = false

    fun onError()

    fun onDestroy() {
    }

    fun onResume() {
    }

    val isConnected: Boolean
        get() = false

    /**
     * stoppedState, pendingState and errorState all default to runningState.
     */
    val stoppedState: ar
        get() = runningState

    fun onSessionChanged(session: TunnelSession)

    suspend fun loadConfig(): List<Any> = emptyList()

    suspend fun checkReady(): Boolean = true

    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * Defaults to ServerUnreachableState when a backend does not override it.
     */
    suspend fun fetchStatus(): Any = ServerUnreachableState

    val isExpired: Boolean
        get() = false

    val pendingState: ar
        get() = runningState

    fun onPause() {
    }

    suspend fun lookupServer(vpnId: String, userId: Int): Any? = null

    val errorState: ar
        get() = runningState

    val canRetry: Boolean
        get() = true

    /**
     * Defaults to true, so preparation never blocks a start or reconnect unless overridden.
     */
    suspend fun prepare(forReconnect: Boolean): Boolean = true
}
