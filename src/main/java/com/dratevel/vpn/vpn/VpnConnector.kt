package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.OutboundRewriter
import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.domain.MultiServerSelection
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.ServerLimits
import com.dratevel.vpn.domain.ServerSelector
import com.dratevel.vpn.domain.SingleServerSelection
import com.dratevel.vpn.domain.Subscription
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
): Any? {
    // Null here means the limits flow holds no servers.
    val server = pickBestServer(subsRepository, settingsRepository, null) ?: return null
    if (trialManager.isTrialOver(server.subId, 0L)) {
        Log.i("trial", "no start: the trial is over")
        return null
    }
    val (href, config) = resolveCredentials(subsRepository, settingsRepository, server) ?: return null
    return TunnelSession.create(
        href = href,
        config = config,
        settings = settingsRepository.getSettings(),
        trialState = trialManager.getTrialState(server.subId),
    )
}

fun fitsPremiumGate(subscription: Subscription?, servers: List<Server>, premium: Boolean): Boolean =
    premium &&
        subscription != null &&
        ServerLimits.isStorageUrl(subscription.storageUrl) &&
        ServerSelector.groupByLocation(servers).isNotEmpty()

suspend fun pickBestServer(
    subsRepository: SubscriptionLimitsSync,
    settingsRepository: SettingsStore,
    vpnManager: RouteLoader?,
): Server? {
    val servers = subsRepository.getLimitsFlow().first()
    val autoUpdate = settingsRepository.getAutoUpdate().first()
    // Prefer the saved server, otherwise fall back to the first one
    val selected = servers.find {
        // A null autoUpdate means nothing is saved, so no server matches and the first server is
        // used.
        autoUpdate != null && it.subId == autoUpdate.first && it.tag == autoUpdate.second
    } ?: servers.firstOrNull() ?: return null

    // Only servers of the chosen server's subscription are candidates for the better pick.
    val group = servers.filter { it.subId == selected.subId }
    val subscription = subsRepository.getSubscriptionFlow().first().find { it.id == selected.subId }
    val premium = settingsRepository.getCloseToTray().first()
    // When the gate fails the saved or first server is kept and no selection runs.
    if (!fitsPremiumGate(subscription, group, premium)) return selected

    val proxyConfig = settingsRepository.readProxyConfig()
    val selection = ServerSelector.selectionFor(group, proxyConfig) ?: return selected
    val best = when (selection) {
        is SingleServerSelection -> selection.server
        is MultiServerSelection -> {
            // Without a RouteLoader no loads are measured, so the least-used pick gets an empty
            // map.
            val loadMap = vpnManager?.loadRoutes(selection.servers, 2000) ?: emptyMap()
            val result = ServerSelector.leastUsedServer(selection.servers, loadMap, selected)
            if (vpnManager != null) {
                val summary = selection.servers.joinToString { formatServerLabel(loadMap, it) }
                Log.i("simple", "short test: $summary -> ${ServerSelector.protocolOf(result)?.name}")
            }
            result
        }
    }
    // The new choice is saved only when it differs, so the next call finds it as the saved server.
    if (best.id != selected.id) {
        settingsRepository.setAutoUpdate(best.subId, best.tag)
    }
    return best
}

suspend fun resolveCredentials(
    subsRepository: SubscriptionLimitsSync,
    settingsRepository: SettingsStore,
    server: Server,
): Pair<String, String>? {
    val pair = subsRepository.getCredentials(server.id) ?: return null
    val (href, config) = pair
    val protocol = settingsRepository.readProxyConfig().protocol
    // Non-trial servers, or a proxy config with no protocol, get the stored config unchanged.
    if (!server.isTrialMode || protocol == null) return href to config

    val servers = subsRepository.getLimitsFlow().first().filter { it.subId == server.subId }
    val subscription = subsRepository.getSubscriptionFlow().first().find { it.id == server.subId }
    val premium = settingsRepository.getCloseToTray().first()
    if (!fitsPremiumGate(subscription, servers, premium)) return href to config

    // Outbounds are rewritten only for a trial server that also passes the premium gate.
    return href to OutboundRewriter.rewriteOutbounds(config, protocol)
}

/**
 * Servers with no measured load show "-".
 */
private fun formatServerLabel(map: Map<Long, Int>, server: Server): CharSequence =
    "${ServerSelector.protocolOf(server)?.name} ${map[server.id] ?: "-"}"
