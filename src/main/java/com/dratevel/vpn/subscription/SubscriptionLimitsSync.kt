/*
 * Keeps stored subscriptions and their servers in step with remote subscription links, and exposes
 * the stored rows as flows. importSubscription and syncLimits fetch a link under the mutex through
 * fetchAndStore, which replaces a subscription's servers in one transaction. On success they call
 * fetchServerLimits, which posts to the limits endpoint and stores the encoded traffic limits on
 * the subscription row. syncDueSubscriptions and refreshAllLimits walk every stored subscription,
 * and removeSubscription deletes servers and subscription under the same mutex. Database work goes
 * through runInIo on the IO dispatcher.
 */
package com.dratevel.vpn.subscription

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.dratevel.vpn.bridge.AnikaDatabase
import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.ServerLimits
import com.dratevel.vpn.domain.Subscription
import com.dratevel.vpn.domain.TrafficLimit
import com.dratevel.vpn.settings.DatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * clock defaults to system time in milliseconds and supplies every stored attempt, update and
 * limits time, so replacing it shifts all interval checks together.
 */
class SubscriptionLimitsSync(
    private val databaseHolder: DatabaseHolder,
    private val apiClient: SubscriptionApi,
    private val deviceInfo: DeviceInfo,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {

    // Serializes fetchAndStore runs and removal, so a sync and a delete of the same subscription
    // cannot interleave their transactions; fetchServerLimits runs outside it.
    private val mutex = Mutex()

    // Reads the holder's store on each call instead of caching the queries object.
    private fun getApiService(): AnikaDatabase = databaseHolder.store.bridgeQueries

    // Rows are ordered by id, highest first: ids 3, 7, 5 come out as 7, 5, 3.
    val subscriptionFlow: Flow<List<Subscription>> =
        ListMapFlow(getApiService().selectAll().asFlow().mapToList(Dispatchers.IO).map { rows -> rows.sortedByDescending { it.id } })

    // The limits of each subscription in subscriptionFlow, by subscription id.
    val limitsFlow: Flow<Map<Long, List<TrafficLimit>>> = MapByIdFlow(subscriptionFlow)

    // Every stored server, each with the first limit of its subscription that matches it.
    val serversFlow: Flow<List<Server>> =
        combine(getApiService().selectAllServers().asFlow().mapToList(Dispatchers.IO), limitsFlow, applyServerLimits)

    suspend fun importSubscription(link: String): SyncResult {
        val url = link.trim()
        if (!url.startsWith("https://", ignoreCase = true) &&
            !url.startsWith("http://", ignoreCase = true)
        ) return Failed("not a subscription link")
        val result: SyncResult = mutex.withLock {
            // Looking the URL up first means importing the same link again refreshes that row
            // rather than inserting a second one.
            val existing = runInIo { getApiService().subscriptionIdByUrl(url).executeAsOneOrNull() }
            fetchAndStore(url, existing)
        }
        // Limits are fetched after the lock is released, with force so only the one-minute minimum
        // applies.
        if (result is Ok) fetchServerLimits(result.subscriptionId, force = true)
        return result
    }

    suspend fun syncLimits(subscriptionId: Long): SyncResult {
        val result: SyncResult = mutex.withLock {
            val sub = runInIo { getApiService().subscriptionById(subscriptionId).executeAsOneOrNull() }
                ?: return@withLock Failed("no subscription")
            fetchAndStore(sub.url, sub.id)
        }
        if (result is Ok) fetchServerLimits(subscriptionId, force = true)
        return result
    }

    // Returns true only when limits were fetched and stored; a forced call uses a shorter minimum interval.
    suspend fun fetchServerLimits(subscriptionId: Long, force: Boolean = false): Boolean {
        val sub = runInIo { getApiService().subscriptionById(subscriptionId).executeAsOneOrNull() }
            ?: return false
        // Only subscriptions on hosts accepted by isAllowedHost get limits requested.
        if (!ServerLimits.isAllowedHost(sub.url)) return false
        val now = clock()
        val fresh = if (force) 60000L else 600000L
        // A limitsAt of 0 means never checked. With force, a check at 1,000,000 ms and now at
        // 1,030,000 ms gives 30,000 < 60,000, so the call returns false.
        if (sub.limitsAt != 0L && now - sub.limitsAt < fresh) return false
        // The check time is written before the request, so a failed request still counts toward
        // the interval and repeated calls cannot hammer the endpoint.
        runInIo { getApiService().updateLimitsCheckedAt(now, subscriptionId) }
        val headers = SubscriptionHeaders.buildHeaders(deviceInfo) + ("Accept" to "application/json")
        val response = try {
            apiClient.post(ServerLimits.limitsUrl, headers, ServerLimits.buildRequestBody(sub.url))
        } catch (e: Throwable) {
            Log.warning("subscription", "limits: no answer (${e::class.simpleName})")
            return false
        }
        val limits: List<TrafficLimit> = when (response.statusCode) {
            200 -> ServerLimits.parseLimits(response.body) ?: run {
                Log.warning("subscription", "limits: bad answer")
                return false
            }
            // A 404 is stored as an empty limit list, replacing earlier limits; any other non-200
            // status leaves stored limits untouched.
            404 -> emptyList()
            else -> {
                Log.warning("subscription", "limits: HTTP ${response.statusCode}")
                return false
            }
        }
        val summary = limits.joinToString { limit ->
            limit.match.joinToString("/") + " " + limit.used / 1048576 + " of " + limit.total / 1048576 + " MB"
        }
        Log.info(
            "subscription",
            "limits: HTTP ${response.statusCode}, ${summary.ifEmpty { "none" }}",
        )
        runInIo { getApiService().updateLimits(ServerLimits.encodeLimits(limits), now, subscriptionId) }
        return true
    }

    suspend fun refreshAllLimits() {
        // Not forced, so each subscription needs ten minutes since its last check; subscriptions
        // are handled one after another.
        for (sub in runInIo { getApiService().selectAll().executeAsList() }) fetchServerLimits(sub.id)
    }

    // Refreshes every subscription that is due and returns how many were due.
    suspend fun syncDueSubscriptions(): Int {
        val now = clock()
        val due = runInIo { getApiService().selectAll().executeAsList() }.filter {
            // The user's interval wins over the provider's; a failed attempt backs off on its own.
            SyncPolicy.shouldSync(it.updatedAt, it.lastAttemptAt, it.userIntervalMin ?: it.providerIntervalMin, now)
        }
        // Each sync takes the mutex on its own. The returned count is of due subscriptions, not
        // successful ones.
        for (sub in due) syncLimits(sub.id)
        return due.size
    }

    // The name and stored config of one server.
    suspend fun getNameAndConfig(serverId: Long): Pair<String, String>? =
        runInIo { getApiService().serverById(serverId).executeAsOneOrNull() }?.let { it.name to it.config }

    suspend fun removeSubscription(subscriptionId: Long) {
        mutex.withLock {
            runInIo {
                // Servers and the subscription are deleted in one transaction, so a failure leaves
                // neither half-removed.
                databaseHolder.store.transaction {
                    getApiService().deleteServers(subscriptionId)
                    getApiService().deleteSubscription(subscriptionId)
                }
            }
        }
    }

    suspend fun setServerFavourite(serverId: Long, value: Boolean) =
        runInIo { getApiService().updateFavourite(if (value) 1L else 0L, serverId) }

    suspend fun saveSubscriptionRecord(subscriptionId: Long, title: String?, newValue: Long?) =
        runInIo {
            // A title that is blank after trimming is stored as null.
            getApiService().updateUserSettings(title?.trim()?.ifEmpty { null }, newValue, subscriptionId)
        }

    suspend fun savePing(serverId: Long, value: Int?) =
        runInIo { getApiService().updatePingMs(value?.toLong(), serverId) }

    // With id null, a new row is inserted only after the fetch and parse succeed, so a failed
    // import stores nothing.
    private suspend fun fetchAndStore(url: String, id: Long?): SyncResult {
        val now = clock()
        val response = try {
            apiClient.get(url, SubscriptionHeaders.buildHeaders(deviceInfo))
        } catch (e: Throwable) {
            // Each failure path goes through failWithMessage, which records the attempt time and
            // message only when a row already exists.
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
            databaseHolder.store.transactionWithResult {
                val rowId = id ?: run {
                    getApiService().insertSubscription(url)
                    // The new row id is read inside the same transaction as the insert.
                    getApiService().lastInsertRowId().executeAsOne()
                }
                // Favourites and pings are read before deleteServers, because they are gone once it
                // runs.
                val marked = getApiService().favouritesOf(rowId).executeAsList().toSet()
                // For duplicate server names, associate keeps the last ping, and every server with
                // a marked name becomes a favourite.
                val values = getApiService().pingsOf(rowId).executeAsList().associate { it.name to it.pingMs }
                // Servers are replaced; favourites and pings are carried over by name.
                getApiService().deleteServers(rowId)
                parsed.rows.forEachIndexed { index, row ->
                    getApiService().insertServer(
                        rowId,
                        index.toLong(),
                        row.name,
                        if (row.isAuto) 1L else 0L,
                        row.kind.name,
                        row.protocol,
                        row.config,
                        if (row.name in marked) 1L else 0L,
                        values[row.name],
                    )
                }
                // Missing traffic counters and expiry are stored as 0. The update interval is
                // converted from hours to minutes, so 12 becomes 720. The fetch time fills two
                // fields.
                getApiService().updateMeta(
                    meta.title,
                    meta.upload ?: 0L,
                    meta.download ?: 0L,
                    meta.total ?: 0L,
                    meta.expire ?: 0L,
                    meta.updateIntervalHours?.let { it * 60L },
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
        // The returned id is the existing one or the newly inserted row's.
        return Ok(subscriptionId, parsed.rows.size, parsed.skipped, parsed.format, meta.title)
    }

    private suspend fun failWithMessage(id: Long?, attemptAt: Long, message: String): SyncResult {
        if (id != null) {
            runInIo { getApiService().updateError(attemptAt, message, id) }
        }
        return Failed(message)
    }

    // Every database call in this class passes through here, keeping blocking queries off the
    // caller's dispatcher.
    private suspend fun <T> runInIo(block: () -> T): T =
        withContext(Dispatchers.IO, callBlock(block))
}
