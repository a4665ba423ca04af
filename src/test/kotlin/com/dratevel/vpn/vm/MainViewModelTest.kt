/*
 * Runs user tasks end to end through MainViewModel from the full Koin module list. StubServer
 * answers the subscription hosts, and both the data folder and log exports use a temporary
 * directory. setUp builds a fresh Koin and view model for each test. tearDown disconnects, waits
 * for Disconnected and clears the ViewModelStore before stopping Koin, restoring the server and
 * deleting the folder, so no connection or view-model loop runs into the next test. Every flow
 * wait goes through within, which times out instead of hanging.
 */
package com.dratevel.vpn.vm

import androidx.lifecycle.ViewModelStore
import com.dratevel.vpn.di.AppDataDirectory
import com.dratevel.vpn.data.StubServer
import com.dratevel.vpn.di.CommonModule
import com.dratevel.vpn.di.platformModule
import com.dratevel.vpn.diagnostics.LogRepository
import com.dratevel.vpn.diagnostics.LogSink
import com.dratevel.vpn.diagnostics.ExportStatus
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.Disconnected
import com.dratevel.vpn.domain.HintAction
import com.dratevel.vpn.domain.HintPicker
import com.dratevel.vpn.domain.HintScene
import com.dratevel.vpn.domain.KeyValueStore
import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialInfo
import com.dratevel.vpn.settings.NamedProvider
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.subscription.Failed
import com.dratevel.vpn.subscription.Ok
import com.dratevel.vpn.ui.Done
import com.dratevel.vpn.ui.MainViewModel
import com.dratevel.vpn.ui.TextFileWriter
import com.dratevel.vpn.ui.UpdateAllResult
import com.dratevel.vpn.vpn.TunnelCallbacks
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The jobs as a user does them, through MainViewModel as Koin builds it, with the stand-ins. */
class MainViewModelTest {
    private fun row(name: String) =
        """{"remarks":"$name","outbounds":[{"tag":"proxy","protocol":"vless","settings":{"vnext":[{"address":"127.0.0.1","port":9}]}}]}"""

    // Not a @TempDir: the controller may still write its logs here while the folder is removed.
    private val dir = kotlin.io.path.createTempDirectory("vm").toFile()
    private lateinit var koin: Koin
    private lateinit var vm: MainViewModel
    /**
     * Keeping the view model in a ViewModelStore lets tearDown clear it, which cancels the view
     * model's own coroutines.
     */
    private val store = ViewModelStore()

    @BeforeEach
    fun setUp() {
        // The local server stand-in (data's StubServer) answers for the subscription hosts.
        StubServer.start()
        koin = startKoin {
            modules(CommonModule.allModules(platformModule) + module {
                // Added after the common modules so these definitions replace theirs, sending
                // every file the graph writes into dir.
                single<NamedProvider> { AppDataDirectory(dir.path) }
                // Stand-in for the save dialog: the export lands in the test folder.
                single<LogSink> { LogRepository(File(dir, "vpn"), { emptyList() }, false) { name, text, _ -> coroutineScope { TextFileWriter(File(dir, name), text).runSuspend(this) } } }
            })
        }.koin
        vm = koin.get<MainViewModel>()
        store.put("vm", vm)
    }

    @AfterEach
    fun tearDown() {
        // The finally block runs even if the disconnect wait times out, so Koin, the server and
        // the folder are reset for the next test.
        try {
            runBlocking {
                vm.disconnect()
                vm.connectionState.within { it is Disconnected }
            }
            store.clear()
        } finally {
            stopKoin()
            StubServer.restore()
            dir.deleteRecursively()
        }
    }

    /**
     * Suspends until the first value that matches predicate, failing with a timeout after ms, 20
     * seconds by default.
     */
    private suspend fun <T> Flow<T>.within(ms: Long = 20_000, predicate: (T) -> Boolean): T = withTimeout(ms) { first(predicate) }
    private fun serve(name: String, vararg rows: String) = StubServer.put("alpha.example/vm/$name", rows.joinToString(",", "[", "]"))
    private fun url(name: String) = "https://alpha.example/vm/$name"

    /**
     * Setup for tests that need a live connection: two servers, a successful import, then a
     * connection through the toggle.
     */
    private suspend fun addAndConnect(name: String) {
        serve(name, row("A"), row("B"))
        vm.addSubscription(url(name))
        assertIs<Ok>(vm.addResult.within { it != null })
        vm.toggleConnection()
        vm.connectionState.within { it is Connected }
    }

    @Test
    fun `adds a subscription and connects to the chosen server with traffic and the check`() = runBlocking<Unit> {
        serve("s1", row("A"), row("B"))
        vm.addSubscription(url("s1"))
        assertIs<Ok>(vm.addResult.within { it != null })
        // Waits until both rows arrive, then picks B, so the connected name shows the selection
        // was used rather than the first server.
        val b = vm.servers.within { it.size == 2 }.single { it.name == "B" }
        vm.selectServer(b)
        vm.activeSession.within { it == b }
        vm.toggleConnection()
        assertEquals("B", (vm.connectionState.within { it is Connected } as Connected).serverName)
        vm.traffic.within { it != null }
        vm.checkConnection()
        // The stand-ins give no tunnel adapter, so the check ends with a result line, not "ok".
        vm.checkState.within { it is Done }
        vm.toggleConnection()
        vm.connectionState.within { it is Disconnected }
    }

    @Test
    fun `refresh all and refresh one count the subscriptions that refreshed`() = runBlocking<Unit> {
        for (name in listOf("r1", "r2")) {
            serve(name, row(name))
            vm.addSubscription(url(name))
            assertIs<Ok>(vm.addResult.within { it != null })
            // Clearing addResult makes the next wait see the second import's result instead of the
            // first one's.
            vm.addResult.value = null
        }
        vm.subscriptions.within { it.size == 2 }
        StubServer.remove("alpha.example/vm/r2")
        vm.refreshAll()
        // With r2's source removed, UpdateAllResult(1, 2) reads as one of two subscriptions
        // refreshed.
        assertEquals(UpdateAllResult(1, 2), vm.refreshResult.within { it != null })
        // One refresh reports the same way; its failure stays on the subscription.
        val r2 = vm.subscriptions.value.single { it.url == url("r2") }
        vm.refreshSubscription(r2.id)
        vm.refreshResult.within { it == UpdateAllResult(0, 1) }
        vm.subscriptions.within { subs -> subs.single { it.id == r2.id }.lastError != null }
    }

    @Test
    fun `deleting the active subscription disconnects first`() = runBlocking<Unit> {
        addAndConnect("d1")
        vm.deleteSubscription(vm.activeSession.value!!.subscriptionId)
        vm.connectionState.within { it is Disconnected }
        vm.subscriptions.within { it.isEmpty() }
    }

    @Test
    fun `a network setting changed while connected reconnects`() = runBlocking<Unit> {
        addAndConnect("n1")
        val seen = mutableListOf<ConnectionState>()
        // Unconfined collection records each state as it is emitted, so a brief Connecting between
        // two Connected states is not missed.
        val watch = launch(Dispatchers.Unconfined) { koin.get<TunnelCallbacks>().state.collect { seen += it } }
        vm.setMtu(1380)
        vm.mtuState.within { it == 1380 }
        // Polls until some Connecting comes before the last Connected in seen. For example, in
        // [Connected, Disconnecting, Connecting, Connected] the first Connecting is at 2 and the
        // last Connected at 3, so the loop stops. With no Connecting, the index is -1 and the loop
        // keeps polling until the timeout.
        withTimeout(20_000) { while (seen.indexOfFirst { it is Connecting } !in 0 until seen.indexOfLast { it is Connected }) kotlinx.coroutines.delay(50) }
        watch.cancel()
    }

    @Test
    fun `verbose logging switches the core log level`() = runBlocking<Unit> {
        vm.setVerboseLogging(true)
        vm.verboseLogging.within { it }
        // Verbose logging is expected to set the core log level to info in the tunnel settings.
        assertEquals("info", koin.get<SettingsStore>().readSettings().logLevel)
    }

    @Test
    fun `autostart writes the logon task, and turning it off removes it`() = runBlocking<Unit> {
        // The packaged launcher's path; the Task Scheduler stand-in is on PATH (surefire's environment).
        System.setProperty("jpackage.app-path", "/opt/AnikaVPN/AnikaVPN")
        File(System.getenv("SystemRoot"), "Temp").mkdirs()
        // The task file lies under SystemRoot's System32 Tasks folder, named with the user name,
        // and is read as UTF-16 below.
        val task = File(System.getenv("SystemRoot"), "System32\\Tasks/AnikaVPN Autostart-${System.getProperty("user.name")}")
        try {
            vm.setAutostart(true)
            vm.autostart.within { it }
            assertTrue("<Command>/opt/AnikaVPN/AnikaVPN</Command><Arguments>--autostart</Arguments>" in task.readText(Charsets.UTF_16))
            vm.setAutostart(false)
            vm.autostart.within { !it }
            assertFalse(task.exists())
        } finally {
            System.clearProperty("jpackage.app-path")
        }
    }

    @Test
    fun `exports the logs as a report`() = runBlocking<Unit> {
        File(dir, "vpn").mkdirs()
        // A core log line is placed where the log repository was told to look, so the report must
        // carry its text.
        File(dir, "vpn/core.log").writeText("2020/01/01 00:00:00 [Warning] core: something\n")
        vm.shareLogs("Export")
        assertEquals(ExportStatus.SAVED, vm.exportStatus.within { it != null })
        // The report is found by its heading among the files in dir, since the export chooses its
        // own file name.
        val report = dir.listFiles()!!.single { it.isFile && it.readText().startsWith("=== AnikaVPN diagnostics") }.readText()
        assertTrue("core: something" in report, report)
    }

    @Test
    fun `the trial gate refuses a spent trial and shows the trial-ended screen`() = runBlocking<Unit> {
        serve("t1", row("A"))
        vm.addSubscription(url("t1"))
        assertIs<Ok>(vm.addResult.within { it != null })
        vm.servers.within { it.isNotEmpty() }
        // A spent trial answer is saved for this subscription's URL after the import, so the next
        // connect meets the trial gate.
        Trial.saveAnswer(koin.get<KeyValueStore>(), Trial.subKey(url("t1")), TrialInfo(onTrial = true, limitBytes = 100, usedBytes = 100, endedOnTraffic = true), System.currentTimeMillis())
        val seen = mutableListOf<ConnectionState>()
        val watch = launch(Dispatchers.Unconfined) { koin.get<TunnelCallbacks>().state.collect { seen += it } }
        vm.toggleConnection()
        vm.trialDisconnectFlag.within { it }
        vm.busyFlag.within { !it }
        watch.cancel()
        // No Connecting or Connected state was seen, so the gate refused before the tunnel
        // started.
        assertTrue(seen.none { it is Connected || it is Connecting }, seen.toString())
        // Closing the screen leaves the gate in force.
        vm.closeTrialEnded()
        vm.toggleConnection()
        vm.trialDisconnectFlag.within { it }
    }

    @Test
    fun `selecting an app puts it in the per-app set`() = runBlocking<Unit> {
        vm.setAppSelected("game.exe", true)
        vm.selectedApps.within { it == setOf("game.exe") }
        vm.setAppSelected("game.exe", false)
        vm.selectedApps.within { it.isEmpty() }
    }

    @Test
    fun `a failed import shows its error`() = runBlocking<Unit> {
        vm.addSubscription(url("missing"))
        // The missing path is never served, so the import fails with a non-blank reason and
        // loading ends.
        val failed = assertIs<Failed>(vm.addResult.within { it != null })
        assertTrue(failed.reason.isNotBlank())
        vm.isLoading.within { !it }
    }

    @Test
    fun `hints show in turn until marked seen, and all show again`() = runBlocking<Unit> {
        // Home, disconnected, with a server; simple is whether Home draws the simple layout.
        fun hint(simple: Boolean) = HintPicker.pickHint(vm.hintsSeen.value, HintScene(true, false, true, false, true, simple))
        assertEquals(HintAction.CONNECT, hint(true))
        vm.hintDone(HintAction.CONNECT)
        vm.hintsSeen.within { it == setOf("connect") }
        // Once CONNECT is seen, the simple layout offers PLACE next while the full layout offers
        // ADD.
        assertEquals(HintAction.PLACE, hint(true))
        assertEquals(HintAction.ADD, hint(false))
        // showHintsAgain empties the seen set, so hints start again from the first.
        vm.showHintsAgain()
        vm.hintsSeen.within { it.isEmpty() }
    }
}
