/*
 * Builds a tunnel session for a chosen server, or for the best server when none is chosen. connect
 * gets the server, checks the trial, resolves the credentials, then creates the TunnelSession.
 * pickBestServer starts from the saved server or the first server. When the gate in
 * fitsPremiumGate passes, it may switch to a Row's server or to the fastest tested server, and it
 * saves that switch. resolveCredentials applies the same gate before rewriting an auto server's
 * config for the stored protocol.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.OutboundRewriter
import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.domain.Row
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.ServerLimits
import com.dratevel.vpn.domain.ServerSelector
import com.dratevel.vpn.domain.Subscription
import com.dratevel.vpn.domain.Test
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import com.dratevel.vpn.subscription.TrialManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

val isRunningFlow = MutableStateFlow(false)

val currentSession = MutableStateFlow<TunnelSession?>(null)

suspend fun connect(
    subsRepository: SubscriptionLimitsSync,
    settingsRepository: SettingsStore,
    trialManager: TrialManager,
    // The ui passes its chosen server and how long to wait for a fresh trial answer.
    chosen: Server? = null,
    trialWaitMs: Long = 0L,
): TunnelSession? {
    // Null here means the servers flow holds no servers.
    val server = chosen ?: pickBestServer(subsRepository, settingsRepository, null) ?: return null
    // The trial is checked before credentials are resolved, so no config is fetched for an expired
    // trial.
    if (trialManager.isTrialOver(server.subscriptionId, trialWaitMs)) {
        Log.info("trial", "no start: the trial is over")
        return null
    }
    // A server with no name and config yields null, just as an empty server list does.
    val (href, config) = resolveCredentials(subsRepository, settingsRepository, server) ?: return null
    return TunnelSession.create(
        serverName = href,
        serverConfig = config,
        settings = settingsRepository.readSettings(),
        account = trialManager.getTrialText(server.subscriptionId),
    )
}

/**
 * All four conditions must hold, so an empty grouping or a host that is not allowed turns the gate
 * off.
 */
fun fitsPremiumGate(subscription: Subscription?, servers: List<Server>, premium: Boolean): Boolean =
    premium &&
        subscription != null &&
        ServerLimits.isAllowedHost(subscription.url) &&
        ServerSelector.groupByLocation(servers).isNotEmpty()

suspend fun pickBestServer(
    subsRepository: SubscriptionLimitsSync,
    settingsRepository: SettingsStore,
    pingLoader: RouteLoader?,
): Server? {
    // Each first() reads the current value of its flow, suspending until one is emitted.
    val servers = subsRepository.serversFlow.first()
    val savedServer = settingsRepository.selectedServer.first()
    // Prefer the saved server, otherwise fall back to the first one
    val selected = servers.find {
        // A null savedServer means nothing is saved, so no server matches and the first server is
        // used.
        savedServer != null && it.subscriptionId == savedServer.first && it.name == savedServer.second
    } ?: servers.firstOrNull() ?: return null

    // Only servers from the selected server's subscription are candidates, so the result never
    // moves to another subscription.
    val group = servers.filter { it.subscriptionId == selected.subscriptionId }
    val subscription = subsRepository.subscriptionFlow.first().find { it.id == selected.subscriptionId }
    val premium = settingsRepository.simpleMode.first()
    // When the gate fails, the saved or first server is returned and nothing is written to
    // settings.
    if (!fitsPremiumGate(subscription, group, premium)) return selected

    val proxyConfig = settingsRepository.readSimpleConfig()
    val selection = ServerSelector.selectionFor(group, proxyConfig) ?: return selected
    val best = when (selection) {
        is Row -> selection.server
        is Test -> {
            // Without a loader, the map is empty and fastestServer gets no measurements.
            val loadMap = pingLoader?.loadRoutes(selection.servers, 2000) ?: emptyMap()
            val result = ServerSelector.fastestServer(selection.servers, loadMap, selected)
            // Logging happens only with a loader, because otherwise every label would show "-".
            if (pingLoader != null) {
                val summary = selection.servers.joinToString { formatServerLabel(loadMap, it) }
                Log.info("simple", "short test: $summary -> ${ServerSelector.protocolOf(result)?.name}")
            }
            result
        }
    }
    // The switch is saved only on a change, so the next call finds the saved server directly.
    if (best.id != selected.id) {
        settingsRepository.setSelectedServer(best.subscriptionId, best.name)
    }
    return best
}

suspend fun resolveCredentials(
    subsRepository: SubscriptionLimitsSync,
    settingsRepository: SettingsStore,
    server: Server,
): Pair<String, String>? {
    val pair = subsRepository.getNameAndConfig(server.id) ?: return null
    val (href, config) = pair
    val protocol = settingsRepository.readSimpleConfig().protocol
    // Servers that are not auto, or settings with no protocol, keep their config unchanged.
    if (!server.isAuto || protocol == null) return href to config

    // The gate is rechecked against the server's own subscription group, as in pickBestServer.
    val servers = subsRepository.serversFlow.first().filter { it.subscriptionId == server.subscriptionId }
    val subscription = subsRepository.subscriptionFlow.first().find { it.id == server.subscriptionId }
    val premium = settingsRepository.simpleMode.first()
    if (!fitsPremiumGate(subscription, servers, premium)) return href to config

    return href to OutboundRewriter.rewriteOutbounds(config, protocol)
}

/**
 * A server missing from the map shows "-" after its protocol name, and a null protocol prints as
 * "null".
 */
private fun formatServerLabel(map: Map<Long, Int>, server: Server): CharSequence =
    "${ServerSelector.protocolOf(server)?.name} ${map[server.id] ?: "-"}"
