package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.XrayConfigBuilder
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RouteLoader(
    internal val settings: SubscriptionLimitsSync,
    internal val controller: NetworkController,
) {

    internal val _routes = MutableStateFlow<Set<Long>>(emptySet())
    val routes: StateFlow<Set<Long>> = _routes.asStateFlow()

    private val mutex = Mutex()

    suspend fun countRoutes(servers: List<Server>): Int {
        // Returns 0 rather than waiting while another load holds the mutex.
        if (mutex.isLocked) return 0
        return loadRoutes(servers).size
    }

    suspend fun loadRoutes(
        servers: List<Server>,
        timeout: Int = 3000,
    ): Map<Long, Int> = mutex.withLock {
        val xraySettings = servers.mapNotNull { s ->
            settings.getNameAndConfig(s.id)?.let { s to it.second }
        }
        // Servers without a name and config are skipped, so this returns an empty map.
        if (xraySettings.isEmpty()) return@withLock emptyMap()
        // Lists the IDs of servers being loaded; cleared again in the finally block.
        _routes.value = xraySettings.map { it.first.id }.toSet()
        try {
            val dests = xraySettings
                .flatMap { XrayConfigBuilder.extractServerHosts(it.second) }
                .toSet()
            val dnsPins = controller.resolve(dests)
            val outboundIface = controller.outboundInterface()
            val xrayRoutes = xraySettings.associate { (server, xrayConfig) ->
                server to XrayConfigBuilder.extractOutboundSpecs(
                    xrayConfig, dnsPins, outboundIface
                )
            }
            // Outbounds shared by several servers keep one entry, keyed by key.
            val allOut = xrayRoutes.values.flatten().distinctBy { it.key }
            val deferred = allOut.associate { it.key to CompletableDeferred<Int?>() }
            // Outbounds are spread over four groups that are processed concurrently
            val chunks = allOut.withIndex().groupBy({ it.index % 4 }, { it.value }).values
            // Each server gets the smallest time among its outbounds; dead servers are stored as -1.
            coroutineScope { pingAllServers(chunks, xrayRoutes, this@RouteLoader, dnsPins, timeout, deferred) }
        } finally {
            // Runs on failure and cancellation too, so the controller is always reset.
            _routes.value = emptySet()
            controller.reset()
        }
    }

    companion object
}
