package com.dratevel.vpn.subscription

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.dratevel.vpn.bridge.AnikaDatabase
import com.dratevel.vpn.bridge.Subscription
import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.domain.ServerLimits
import com.dratevel.vpn.domain.TrafficLimit
import com.dratevel.vpn.settings.PreferenceStoreHolder
import kotlinx.coroutines.al
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SubscriptionLimitsSync(
    private val vpnRepository: PreferenceStoreHolder,
    private val apiClient: SubscriptionApi,
    private val authProvider: DeviceInfo,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {

    private val mutex = Mutex()

    private fun getApiService(): AnikaDatabase = vpnRepository.getStore().queries

    val subscriptionFlow: Flow<List<Subscription>> =
        getApiService().selectAll().asFlow().mapToList(al.a()).map { rows -> rows.sortedByDescending { it.id } }

    // Limits whose subscription is not in subscriptionFlow are dropped. The rest are grouped by
    // subscription id.
    val limitsFlow =
        combine(
            getApiService().selectAllLimits().asFlow().mapToList(al.a()),
            subscriptionFlow.map { subs -> subs.map { it.id }.toHashSet() },
        ) { limits, ids ->
            limits.filter { it.subscription_id in ids }.groupBy { it.subscription_id }
        }

    suspend fun importSubscription(link: String): ParsedRowVariant {
        val url = link.trim()
        if (!url.startsWith("https://", ignoreCase = true) &&
            !url.startsWith("http://", ignoreCase = true)
        ) return FailedResult("not a subscription link")
        val result: ParsedRowVariant = mutex.withLock {
            // A URL that is already stored reuses its row id, so importing it again updates that
            // row instead of adding a new one.
            val existing = runInIo { getApiService().selectIdByUrl(url).d() }
            fetchTraffic(url, existing)
        }
        // Limits are fetched after the lock is released, so the lock is not held during the second
        // request. The forced call uses the one-minute interval.
        if (result is OkResult) fetchServerLimits(result.subscriptionId, force = true)
        return result
    }

    suspend fun syncLimits(subscriptionId: Long): ParsedRowVariant {
        val result: ParsedRowVariant = mutex.withLock {
            val sub = runInIo { getApiService().selectById(subscriptionId).d() }
                ?: return@withLock FailedResult("no subscription")
            fetchTraffic(sub.url, sub.id)
        }
        if (result is OkResult) fetchServerLimits(subscriptionId, force = true)
        return result
    }

    // Returns true only when limits were fetched and stored; a forced call uses a shorter minimum interval.
    suspend fun fetchServerLimits(subscriptionId: Long, force: Boolean = false): Boolean {
        val sub = runInIo { getApiService().selectById(subscriptionId).d() }
            ?: return false
        if (!ServerLimits.isAllowedHost(sub.url)) return false
        val now = clock()
        // A forced call waits 60000 ms (one minute) and a normal call waits 600000 ms (ten
        // minutes). A limitsAt of 0 always passes.
        val fresh = if (force) 60000L else 600000L
        // The check time is written before the request so that it is stored even when the request
        // fails and this method returns early.
        if (sub.limitsAt != 0L && now - sub.limitsAt < fresh) return false
        runInIo { getApiService().updateLimitsCheckedAt(now, subscriptionId) }
        val headers = SubscriptionHeaders.buildHeaders(authProvider) + ("Accept" to "application/json")
        val response = try {
            apiClient.post(ServerLimits.limitsUrl, headers, ServerLimits.buildRequestBody(sub.url))
        } catch (e: Throwable) {
            Log.instance.warning("subscription", "limits: no answer (${e::class.simpleName})")
            return false
        }
        val limits: List<TrafficLimit> = when (response.statusCode) {
            200 -> ServerLimits.parseLimits(response.body) ?: run {
                Log.instance.warning("subscription", "limits: bad answer")
                return false
            }
            // A 404 counts as success with no limits, so an empty list is stored and the method
            // returns true.
            404 -> emptyList()
            else -> {
                Log.instance.warning("subscription", "limits: HTTP ${response.statusCode}")
                return false
            }
        }
        // Amounts are shown in MB as value / 1048576, so 2097152 is shown as 2.
        val summary = limits.joinToString { limit ->
            limit.match.joinToString("/") + " " + limit.used / 1048576 + " of " + limit.total / 1048576 + " MB"
        }
        Log.instance.info(
            "subscription",
            "limits: HTTP ${response.statusCode}, ${summary.ifEmpty { "none" }}",
        )
        runInIo { getApiService().updateLimits(ServerLimits.serializeLimits(limits), now, subscriptionId) }
        return true
    }

    suspend fun refreshAllLimits() {
        for (sub in runInIo { getApiService().selectAll().b() }) fetchServerLimits(sub.id)
    }

    // Refreshes every subscription that is due and returns how many were due.
    suspend fun countActiveSubscriptions(): Int {
        val now = clock()
        val due = runInIo { getApiService().selectAll().b() }.filter {
            // If a subscription has never updated successfully, its last attempt time is used
            // instead.
            RefreshPolicy.isDue(it.autoUpdate, it.updateInterval, it.updatedAt ?: it.lastAttemptAt, now)
        }
        // Due subscriptions are synced one after another, and each sync takes the lock for itself.
        for (sub in due) syncLimits(sub.id)
        return due.size
    }

    suspend fun getTrafficPair(subscriptionId: Long) =
        runInIo { getApiService().selectTrafficInfo(subscriptionId).d() }?.let { it.position to it.networkType }

    suspend fun removeSubscription(subscriptionId: Long) {
        // Holding the lock keeps the delete from overlapping a fetch that writes the same
        // subscription.
        mutex.withLock {
            runInIo {
                vpnRepository.getStore().transaction {
                    // Servers are deleted before their subscription, in one transaction.
                    getApiService().deleteServers(subscriptionId)
                    getApiService().deleteSubscription(subscriptionId)
                }
            }
        }
    }

    suspend fun setLimitsFlag(subscriptionId: Long, value: Boolean) =
        runInIo { getApiService().updateLimitsFlag(if (value) 1L else 0L, subscriptionId) }

    suspend fun saveSubscriptionRecord(subscriptionId: Long, error: String?, id: Long?) =
        runInIo {
            // An error that is blank after trimming is stored as null.
            getApiService().updateRecord(error?.trim()?.ifEmpty { null }, id, subscriptionId)
        }

    suspend fun saveIntegerRecord(subscriptionId: Long, value: Int?) =
        runInIo { getApiService().updateIntegerRecord(value?.toLong(), subscriptionId) }

    private suspend fun fetchTraffic(url: String, id: Long?): ParsedRowVariant {
        val now = clock()
        val response = try {
            apiClient.get(url, SubscriptionHeaders.buildHeaders(authProvider))
        } catch (e: Throwable) {
            return failWithMessage(id, now, "network: ${e::class.simpleName}")
        }
        if (response.statusCode != 200) {
            return failWithMessage(id, now, "HTTP ${response.statusCode}")
        }
        val parsed = try {
            SubscriptionParser.parse(response.body)
        } catch (e: Throwable) {
            return failWithMessage(id, now, e.message ?: "parse error")
        }
        val meta = SubscriptionHeaderParser.parseHeaders(response.headers).mergeWith(parsed.meta)
        val subscriptionId = runInIo {
            vpnRepository.getStore().transactionWithResult {
                // The new row id is read inside the same transaction as the insert, so
                // lastInsertRowId refers to this insert.
                val rowId = id ?: run {
                    getApiService().insertSubscription(url)
                    getApiService().lastInsertRowId().c()
                }
                // Marks and values are read before deleteServers, because they are gone once it
                // runs.
                val marked = getApiService().selectMarkedKeys(rowId).b().toSet()
                val values = getApiService().selectServerValues(rowId).b().associate { it.key to it.value }
                // Servers are replaced; marks and stored values are carried over by key.
                getApiService().deleteServers(rowId)
                // Each server's list index is stored as its position, so the stored order follows
                // the parsed order.
                parsed.rows.forEachIndexed { index, row ->
                    getApiService().insertServer(
                        rowId,
                        index.toLong(),
                        row.uri,
                        if (row.supported) 1L else 0L,
                        row.protocol.name,
                        row.name,
                        row.config,
                        if (row.uri in marked) 1L else 0L,
                        values[row.uri],
                    )
                }
                getApiService().updateMeta(
                    meta.title,
                    meta.upload ?: 0L,
                    meta.download ?: 0L,
                    meta.total ?: 0L,
                    meta.expire ?: 0L,
                    meta.updateInterval?.let { it * 60L },
                    meta.supportUrl,
                    meta.webPageUrl,
                    meta.announce,
                    meta.announceUrl,
                    now,
                    now,
                    rowId,
                )
                rowId
            }
        }
        return OkResult(subscriptionId, parsed.rows.size, parsed.skipped, parsed.format)
    }

    private suspend fun failWithMessage(id: Long?, attemptAt: Long, message: String): ParsedRowVariant {
        // A failed first import has no row yet, so the error is only returned and nothing is
        // written.
        if (id != null) {
            runInIo { getApiService().updateError(attemptAt, message, id) }
        }
        return FailedResult(message)
    }

    private suspend fun <T> runInIo(block: () -> T): T =
        withContext(al.a()) { block() }
}
