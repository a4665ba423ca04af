/*
 * Integration tests that run SubscriptionLimitsSync from the program's Koin graph against
 * StubServer. The graph's data folder is a per-test temporary directory. Each test places bodies
 * and header lines on *.example paths, then imports, syncs or deletes, and reads the outcome from
 * subscriptionFlow, serversFlow and limitsFlow. After each test, the Koin app is closed and the
 * hosts file and trust store are restored. The last test skips the stub and migrates a hand-built
 * version 1 SQLite file directly.
 */
package com.dratevel.vpn.data

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.dratevel.vpn.bridge.VpnBridge
import com.dratevel.vpn.subscription.Failed
import com.dratevel.vpn.subscription.Ok
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import java.io.File
import java.util.Properties
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.io.TempDir

/**
 * Kotlin's toByteArray uses UTF-8, and the standard encoder pads, so the result is ordinary padded
 * base64.
 */
fun b64(s: String): String = Base64.getEncoder().encodeToString(s.toByteArray())

/**
 * Each name becomes one config whose dns outbound comes before vless, so the parser has to pick
 * vless as the protocol.
 */
fun xray(vararg names: String) = names.joinToString(",", "[", "]") {
    """{"remarks":"$it","outbounds":[{"protocol":"dns"},{"protocol":"vless","settings":{}}]}"""
}

class SubscriptionSyncTest {
    @TempDir lateinit var dir: File

    @AfterEach
    fun restore() = StubServer.restore()
    /**
     * Lazy, so koin(dir) runs only after JUnit has set the temporary dir, and each test gets a
     * fresh graph.
     */
    private val sync by lazy { StubServer.koin(dir).get<SubscriptionLimitsSync>() }

    @Test
    fun importsJsonArrayOfXrayConfigsWithHeaderMeta() = runBlocking {
        val balanced = """{"remarks":"Auto","routing":{"balancers":[{"tag":"b"}]},"outbounds":[{"protocol":"trojan"}]}"""
        // dropLast(1) removes the closing bracket so that the balanced config can be appended as a
        // second array element.
        val url = StubServer.put("alpha.example/json", xray("Germany").dropLast(1) + ",$balanced]",
            "profile-title: base64:${b64("My VPN")}\nsubscription-userinfo: upload=1; download=2; total=3000; expire=1900000000\nprofile-update-interval: 6")
        assertEquals(Ok(1, 2, 0, "xray json", "My VPN"), sync.importSubscription(url))
        val sub = sync.subscriptionFlow.first().single()
        // The 6-hour header interval is stored as 360 minutes, and lastError is null after
        // success.
        assertEquals(listOf<Any?>(url, "My VPN", 1L, 2L, 3000L, 1900000000L, 360L, null),
            listOf(sub.url, sub.title, sub.upload, sub.download, sub.total, sub.expire, sub.intervalMin, sub.lastError))
        // The config with routing balancers is stored as the auto server.
        assertEquals(listOf(Triple("Germany", "vless", false), Triple("Auto", "trojan", true)),
            sync.serversFlow.first().map { Triple(it.name, it.protocol, it.isAuto) })
    }

    @Test
    fun importsBase64ListOfShareLinks() = runBlocking {
        val links = "#profile-title: Links\nvless://u@h:443?security=tls#Node%20A\nvmess://" +
            b64("""{"ps":"Node B","add":"h"}""") + "\nhy2://p@h:1#C\nfoo://x\n"
        val url = StubServer.put("beta.example/links", b64(links), "profile-update-interval: 12")
        assertEquals(Ok(1, 3, 1, "base64 links", "Links"), sync.importSubscription(url))
        // A 12-hour interval gives 720 minutes.
        assertEquals(720L, sync.subscriptionFlow.first().single().intervalMin)
        // The vmess name comes from the base64 JSON's ps field, and the hy2 scheme is stored as
        // hysteria2.
        assertEquals(listOf("Node A" to "vless", "Node B" to "vmess", "C" to "hysteria2"),
            sync.serversFlow.first().map { it.name to it.protocol })
    }

    @Test
    fun refreshPicksUpChangedBodyAndKeepsFavouritesByName() = runBlocking {
        val url = StubServer.put("gamma.example/refresh", xray("A", "B"))
        val id = (sync.importSubscription(url) as Ok).subscriptionId
        sync.setServerFavourite(sync.serversFlow.first().first { it.name == "B" }.id, true)
        // The second body drops A and adds C, and the favourite set on B must carry over by name.
        StubServer.put("gamma.example/refresh", xray("B", "C"))
        assertIs<Ok>(sync.syncLimits(id))
        assertEquals(listOf("B" to true, "C" to false), sync.serversFlow.first().map { it.name to it.favourite })
    }

    @Test
    fun urlAnswering404StoresItsError() = runBlocking {
        // Importing a missing path returns its HTTP status as the failure text.
        assertEquals(Failed("HTTP 404"), sync.importSubscription("https://alpha.example/missing"))
        val url = StubServer.put("alpha.example/gone", xray("A"))
        val id = (sync.importSubscription(url) as Ok).subscriptionId
        StubServer.remove("alpha.example/gone")
        // Once the body is gone, a sync fails, the error is stored on the subscription, and the
        // servers from the last good body stay.
        assertEquals(Failed("HTTP 404"), sync.syncLimits(id))
        assertEquals("HTTP 404", sync.subscriptionFlow.first().single().lastError)
        assertEquals(listOf("A"), sync.serversFlow.first().map { it.name })
    }

    @Test
    fun deleteRemovesSubscriptionWithItsServers() = runBlocking {
        val keep = (sync.importSubscription(StubServer.put("delta.example/keep", xray("K"))) as Ok).subscriptionId
        val id = (sync.importSubscription(StubServer.put("delta.example/del", xray("A", "B"))) as Ok).subscriptionId
        // Only the deleted subscription's servers go; K of the other subscription remains.
        sync.removeSubscription(id)
        assertEquals(listOf(keep), sync.subscriptionFlow.first().map { it.id })
        assertEquals(listOf("K"), sync.serversFlow.first().map { it.name })
    }

    @Test
    fun limitsOfAnAllowedHostAreShownOnMatchingServers() = runBlocking {
        val url = StubServer.put("alpha.example/limited", xray("Germany 1", "France"))
        // "germany" matches "Germany 1" despite the case, and the blank match entry matches
        // nothing, so France has no limit. The limits are already fetched during the import.
        StubServer.putLimits(url, """{"limits":[{"match":["germany"],"used":5,"total":100,"resetAt":7},{"match":[" "],"used":1,"total":9}]}""")
        val id = (sync.importSubscription(url) as Ok).subscriptionId
        assertEquals(listOf("Germany 1" to 100L, "France" to null),
            sync.serversFlow.first().map { it.name to it.limit?.total })
        assertEquals(5L, sync.limitsFlow.first().getValue(id).single().used)
        // Not asked again within ten minutes; never asked for a host outside SubscriptionHosts.
        assertFalse(sync.fetchServerLimits(id))
        // The same host reached over plain http also gets false from fetchServerLimits.
        val plain = sync.importSubscription("http://alpha.example/limited") as Ok
        assertFalse(sync.fetchServerLimits(plain.subscriptionId))
    }

    @Test
    fun opensAndMigratesVersion1Database() {
        val url = "jdbc:sqlite:" + File(dir, "old.db").path
        // Hand-builds the version 1 table and marks it with user_version 1, so that opening it
        // with sqlSchema must migrate.
        JdbcSqliteDriver(url).apply {
            execute(null, "CREATE TABLE subscription (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, title TEXT, upload INTEGER NOT NULL DEFAULT 0, download INTEGER NOT NULL DEFAULT 0, total INTEGER NOT NULL DEFAULT 0, expire INTEGER NOT NULL DEFAULT 0, providerIntervalMin INTEGER, supportUrl TEXT, webPageUrl TEXT, announce TEXT, announceUrl TEXT, updatedAt INTEGER NOT NULL DEFAULT 0, lastAttemptAt INTEGER NOT NULL DEFAULT 0, lastError TEXT)", 0)
            execute(null, "INSERT INTO subscription(url, title) VALUES ('u', 't')", 0)
            execute(null, "PRAGMA user_version = 1", 0)
            close()
        }
        val db = VpnBridge.resolveWith(JdbcSqliteDriver(url, Properties(), VpnBridge.sqlSchema(), false)).bridgeQueries
        // Writes to the user columns added by the migration, for the row inserted first.
        db.updateUserSettings("mine", 30, 1)
        // The old title survives the migration, and the new limits columns start as null and 0.
        assertEquals(listOf<Any?>("t", "mine", 30L, null, 0L),
            db.selectAll().executeAsOne().let { listOf(it.title, it.userTitle, it.userIntervalMin, it.limits, it.limitsAt) })
    }
}
