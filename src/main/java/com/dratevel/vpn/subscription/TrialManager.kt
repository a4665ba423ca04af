/*
 * Keeps a per-subscription record of trial status fresh by polling each allowed subscription's
 * server and saving the answer, then reports whether a given subscription's trial has finished.
 * Every polling pass goes through runTrials, which throttles each subscription by its last check
 * time and a caller-supplied interval. checkTrialAfter, checkTrialNow and isTrialOver differ only
 * in the interval rule they supply and in whether the caller waits. When a poll shows a trial has
 * just ended, trialClock.syncLimits is called for that subscription after the lock is released.
 */
package com.dratevel.vpn.subscription

import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.domain.KeyValueStore
import com.dratevel.vpn.domain.ServerLimits
import com.dratevel.vpn.domain.Subscription
import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialInfo
import com.dratevel.vpn.domain.TrialState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Clock and scope are injectable; the scope's SupervisorJob keeps one failed background check from
 * cancelling its siblings.
 */
class TrialManager(
    internal val vpnClient: KeyValueStore,
    private val serverRepository: SubscriptionFetcher,
    private val trialClock: SubscriptionLimitsSync,
    private val nowProvider: () -> Long = { System.currentTimeMillis() },
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    // Serialises runTrials passes, so the per-subscription reads, throttling decisions and writes
    // of one pass never interleave with another pass.
    private val mutex = Mutex()
    // Check times live only in memory, keyed by subscription key, so a new instance fetches every
    // subscription on its first pass.
    private val lastCheckTimes = mutableMapOf<String, Long>()

    internal val stateFlow = MutableStateFlow<Map<Long, TrialState>>(emptyMap())
    val sharedState: StateFlow<Map<Long, TrialState>> = stateFlow

    // Takes the flow's current value once; subscriptions whose URL fails
    // ServerLimits.isAllowedHost never take part.
    internal suspend fun filterAllowedServers(): List<Subscription> {
        val servers = trialClock.subscriptionFlow.first()
        return servers.filter { ServerLimits.isAllowedHost(it.url) }
    }

    suspend fun loadServers(): Map<Long, TrialState> = withContext(Dispatchers.IO, TrialsMapLambda(this))

    // Yields an empty string when the id is not among the allowed subscriptions.
    suspend fun getTrialText(id: Long): String {
        val servers = filterAllowedServers()
        val server = servers.firstOrNull { it.id == id }
        return server?.let { Trial.subKey(it.url) } ?: ""
    }

    // The stored info is ignored: with the default, any subscription checked less than 5000 ms ago
    // is skipped.
    suspend fun checkTrialAfter(delayMillis: Long = 5_000) {
        runTrials { info -> identityTimestamp(delayMillis, info) }
    }

    suspend fun checkTrialNow(urgent: Boolean) {
        runTrials { info -> pollInterval(urgent, info) }
    }

    // Waits up to timeoutMs for a fresh poll only when the result could matter; otherwise it polls
    // in the background and answers from what is stored.
    suspend fun isTrialOver(id: Long, timeoutMs: Long): Boolean {
        val subKey = getTrialText(id)
        if (subKey.isEmpty()) return false

        val stored = withContext(Dispatchers.IO, TrialByKeyLambda(this, subKey))
        val info = stored?.info
        // Wait for a fresh check while on trial, or when nothing is known about this subscription yet.
        val needsRefresh = info?.onTrial == true ||
            (info == null && !lastCheckTimes.containsKey(subKey))

        if (needsRefresh) {
            val checkJob = scope.async {
                runCatching { PollLambda(this@TrialManager)(this) }
                    .onFailure { s ->
                        Log.warning(
                            "trial",
                            "poll error: ${s::class.simpleName}",
                        )
                    }
            }
            // A timeout of zero or less means no waiting, though the started check still runs on
            // the scope.
            if (timeoutMs > 0) {
                withTimeoutOrNull(timeoutMs, StartLambda(checkJob))
            }
        } else {
            scope.launch {
                runCatching { PollLambda(this@TrialManager)(this) }
                    .onFailure { s ->
                        Log.warning(
                            "trial",
                            "poll error: ${s::class.simpleName}",
                        )
                    }
            }
        }

        // Read after the optional wait; an id with no entry counts as not finished.
        val servers = loadServers()
        return servers[id]?.isFinished() ?: false
    }

    suspend fun runTrials(
        pollInterval: (TrialInfo?) -> Long,
    ) {
        val finishedIds = mutableListOf<Long>()
        mutex.withLock {
            val servers = filterAllowedServers()
            for (server in servers) {
                val subKey = Trial.subKey(server.url)
                val stored = withContext(Dispatchers.IO, TrialByKeyLambda(this, subKey))
                val info = stored?.info
                val now = nowProvider()
                val last = lastCheckTimes[subKey]
                // Example: last 1_000_000, now 1_030_000, running trial, not urgent: 30_000 <
                // 300_000, so it is skipped. If the clock went backwards (now < last), the check
                // runs.
                if (last != null && now >= last && now - last < pollInterval(info)) {
                    continue
                }
                // Stamped before fetching, so a failed fetch also waits a full interval before the
                // next try.
                lastCheckTimes[subKey] = now
                val fresh = try {
                    serverRepository.fetchSubscription(server.url)
                } catch (error: Throwable) {
                    Log.warning(
                        "trial",
                        "no answer (${error::class.simpleName})",
                    )
                    null
                }
                if (fresh != null) {
                    if (fresh != info) Log.info("trial", describe(fresh))
                    withContext(Dispatchers.IO, SaveTrialLambda(this, subKey, fresh, now))
                    // Only the change from on-trial to not-on-trial counts; a subscription first
                    // seen off-trial is never added.
                    if (info?.onTrial == true && !fresh.onTrial) {
                        finishedIds += server.id
                    }
                }
            }
        }
        // Runs outside the lock, so syncLimits is never called while the mutex is held.
        loadServers()
        for (id in finishedIds) {
            trialClock.syncLimits(id)
        }
    }

    /** One readable line for the log. */
    private fun describe(info: TrialInfo): String = when {
        // Branches are tried in order, so a traffic end is reported before a time end; sizes use
        // integer division, so 52428800 of 104857600 bytes reads as 50 of 100 MB.
        !info.onTrial -> "not a trial"
        info.endedOnTraffic -> "trial: ended on traffic"
        !info.running -> "trial: ended on time"
        else ->
            "trial: ${info.usedBytes / (1 shl 20)} of ${info.limitBytes / (1 shl 20)} MB"
    }

    private fun identityTimestamp(interval: Long, info: TrialInfo?): Long = interval

    // Unknown status: 10 min; not on trial: 6 h; urgent: 1 min; running trial: 5 min.
    private fun pollInterval(urgentCheck: Boolean, info: TrialInfo?): Long = when {
        info == null -> 10 * 60_000L
        !info.onTrial -> 6 * 60 * 60_000L
        urgentCheck -> 60_000L
        else -> 5 * 60_000L
    }

    companion object
}
