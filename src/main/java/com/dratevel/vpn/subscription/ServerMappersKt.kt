/*
 * Converts stored subscription and server rows into domain models, resolving user overrides
 * against provider values and turning integer flags into booleans.
 */
package com.dratevel.vpn.subscription

import com.dratevel.vpn.bridge.Server
import com.dratevel.vpn.bridge.Subscription
import com.dratevel.vpn.domain.ServerLimits

/**
 * A null or blank userTitle falls back to the provider title, and userIntervalMin takes precedence
 * over providerIntervalMin.
 */
fun Subscription.toServer(): com.dratevel.vpn.domain.Subscription = com.dratevel.vpn.domain.Subscription(
    id = id,
    url = url,
    title = userTitle?.takeIf { it.isNotBlank() } ?: title,
    upload = upload,
    download = download,
    total = total,
    expire = expire,
    intervalMin = SyncPolicy.intervalMinutes(userIntervalMin ?: providerIntervalMin),
    supportUrl = supportUrl,
    webPageUrl = webPageUrl,
    announce = announce,
    announceUrl = announceUrl,
    updatedAtMs = updatedAt,
    lastError = lastError,
    userTitle = userTitle,
    userIntervalMin = userIntervalMin,
    providerIntervalMin = providerIntervalMin,
    providerTitle = title,
    limits = ServerLimits.parseLimitsOrEmpty(limits),
)

/**
 * Flags count as set only when equal to 1L; p2p also requires a non-auto FULL_JSON server whose
 * config lacks the quoted bittorrent token.
 */
fun Server.toConfig(): com.dratevel.vpn.domain.Server = com.dratevel.vpn.domain.Server(
    id = id,
    subscriptionId = subscriptionId,
    name = name,
    isAuto = isAuto == 1L,
    protocol = protocol,
    pingMs = pingMs?.toInt(),
    favourite = favourite == 1L,
    p2p = isAuto != 1L && kind == "FULL_JSON" && "\"bittorrent\"" !in config,
)
