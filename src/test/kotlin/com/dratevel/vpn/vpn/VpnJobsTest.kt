/*
 * Drives VpnController end to end against the local server StubEnv runs, with a fresh Koin graph
 * for each test and a spy on the native core that keeps every config the core starts with. The
 * usual path is app() to import a subscription and set settings, then connect() to make a session
 * and wait for Connected. Each test then checks the recorded config and system state, disconnects
 * and waits for Disconnected. All tests share StubEnv and its server, so a test that stops the
 * server must start it again before it ends.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Disconnected
import com.dratevel.vpn.domain.KeyValueStore
import com.dratevel.vpn.domain.Trial
import com.dratevel.vpn.domain.TrialInfo
import com.dratevel.vpn.domain.VpnMode
import com.dratevel.vpn.domain.KillSwitchMode
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.subscription.Ok
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import com.dratevel.vpn.subscription.TrialManager
import java.io.File
import java.net.ServerSocket
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.Koin

class VpnJobsTest {
    private val env = StubEnv
    /**
     * Binding port 0 and closing at once gives a port with no listener, used for the dead server.
     */
    private val closedPort = ServerSocket(0).use { it.localPort }
    private fun row(name: String, address: String, port: Int) =
        """{"remarks":"$name","outbounds":[{"tag":"proxy","protocol":"vless","settings":{"vnext":[{"address":"$address","port":$port,"users":[{"id":"u"}]}]}}],""" +
            """"dns":{"hosts":{"www.gstatic.com":"${env.addr}"}}}"""

    /** A new user: adds a subscription with a live and a dead server, sets [mode], and connects. */
    private class App(val koin: Koin) {
        val vpn = koin.get<TunnelCallbacks>() as VpnController
        val subs = koin.get<SubscriptionLimitsSync>()
        val settings = koin.get<SettingsStore>()
        val started = mutableListOf<String>()
        /**
         * Parses the config of the latest core start, and throws if the core has not been started
         * yet.
         */
        val config get() = Json.parseToJsonElement(started.last()).jsonObject
        fun tags(key: String) = config[key]!!.jsonArray.map { it.jsonObject["tag"]!!.jsonPrimitive.content }
    }

    private fun app(mode: VpnMode, killSwitch: KillSwitchMode = KillSwitchMode.OFF) = runBlocking {
        val app = App(env.koin())
        // nanoTime keeps each URL unique in the server's shared data folder; the list holds Live
        // on the server's port 443 and Dead on the closed loopback port.
        val url = env.subscription("${env.addr}/sub-${System.nanoTime()}", "[${row("Live", env.addr, 443)},${row("Dead", "127.0.0.1", closedPort)}]")
        assertIs<Ok>(app.subs.importSubscription(url))
        app.settings.setTunnelMode(mode)
        app.settings.setKillSwitch(killSwitch)
        app.settings.setTunnelMtu(1380)
        // The spy wraps the core the controller will use and records each AnikaStart config.
        env.spyCore(app.vpn, app.started)
        app
    }

    private fun App.connect() = runBlocking {
        // The top-level connect returns null when no session may start, as the spent-trial test
        // shows, and the !! fails the test there.
        val session = connect(subs, settings, koin.get<TrialManager>())!!
        vpn.connect(session)
        // Waits for either outcome, so a failed start ends the test at once with its ErrorState in
        // the message and not in a timeout.
        vpn.state.await { it is Connected || it is com.dratevel.vpn.domain.ErrorState }.also { assertIs<Connected>(it, it.toString()) }
    }

    @Test
    fun `system proxy mode connects, sets the proxy, and disconnect restores it`() = runBlocking {
        val app = app(VpnMode.SYSTEM_PROXY)
        val before = WindowsProxyManager.readSystemProxy()
        app.connect()
        assertEquals("Live", (app.vpn.state.value as Connected).serverName)
        assertEquals(listOf("socks-in", "http-in"), app.tags("inbounds"))
        val proxy = app.config["outbounds"]!!.jsonArray[0].jsonObject
        assertEquals(env.addr, proxy["settings"]!!.jsonObject["vnext"]!!.jsonArray[0].jsonObject["address"]!!.jsonPrimitive.content)
        // http-in is index 1 in proxy mode, and the system proxy must point at its port on
        // loopback.
        val port = app.config["inbounds"]!!.jsonArray[1].jsonObject["port"]!!.jsonPrimitive.content
        assertEquals("127.0.0.1:$port", WindowsProxyManager.readSystemProxy()!!.server)
        app.vpn.disconnect()
        app.vpn.state.await { it == Disconnected }
        assertEquals(before, WindowsProxyManager.readSystemProxy())
        assertEquals(0, app.vpn.core!!.AnikaIsRunning())
    }

    @Test
    fun `TUN mode connects through the uplink, a strict kill switch leaves its marker until reset`() = runBlocking<Unit> {
        val app = app(VpnMode.VPN, KillSwitchMode.STRICT)
        app.connect()
        assertEquals(listOf("tun-in", "socks-in", "http-in"), app.tags("inbounds"))
        val tun = app.config["inbounds"]!!.jsonArray[0].jsonObject["settings"]!!.jsonObject
        assertEquals(1380, tun["mtu"]!!.jsonPrimitive.content.toInt())
        assertEquals(WindowsNetworkHelper.getBestAdapter()!!.name, tun["autoOutboundsInterface"]!!.jsonPrimitive.content)
        assertTrue(app.vpn.killSwitchFile.exists())
        // A strict kill switch reads as state 2 in the core; the reset must remove the marker file
        // and bring the state to 0.
        assertEquals(2, app.vpn.core!!.AnikaKillSwitchState())
        assertTrue(app.vpn.resetKillSwitch())
        assertFalse(app.vpn.killSwitchFile.exists())
        assertEquals(0, app.vpn.core!!.AnikaKillSwitchState())
        app.vpn.disconnect()
        app.vpn.state.await { it == Disconnected }
    }

    @Test
    fun `the watchdog restarts a core that stopped`() = runBlocking<Unit> {
        val app = app(VpnMode.SYSTEM_PROXY)
        app.connect()
        // The core is stopped without the controller; the state must leave Connected and then
        // return, and a second recorded start shows a real restart.
        app.vpn.core!!.AnikaStop()
        app.vpn.state.await { it !is Connected }
        app.vpn.state.await { it is Connected }
        assertEquals(1, app.vpn.core!!.AnikaIsRunning())
        assertEquals(2, app.started.size)
        app.vpn.disconnect()
        app.vpn.state.await { it == Disconnected }
    }

    @Test
    fun `pinging a subscription stores times for live servers and -1 for dead ones`() = runBlocking {
        val app = app(VpnMode.SYSTEM_PROXY)
        val servers = app.subs.serversFlow.first()
        // Of the two servers only Live is reachable, and the call must return 1; the servers are
        // read again afterwards to see the ping times it stored.
        assertEquals(1, app.koin.get<RouteLoader>().countRoutes(servers))
        val pings = app.subs.serversFlow.first().associate { it.name to it.pingMs }
        assertTrue(pings["Live"]!! > 0, pings.toString())
        assertEquals(-1, pings["Dead"])
    }

    @Test
    fun `connectivity check is Ok through the tunnel and not Ok when the server is down`() = runBlocking {
        val app = app(VpnMode.SYSTEM_PROXY)
        app.connect()
        assertIs<OkState>(app.vpn.fetchStatus())
        // With the server down the check must report NoInternetState; finally restarts the server
        // for the tests that follow.
        env.stopServer()
        try {
            assertEquals(NoInternetState, app.vpn.fetchStatus())
        } finally {
            env.startServer()
            app.vpn.disconnect()
        }
    }

    @Test
    fun `a spent trial refuses to connect`() = runBlocking {
        val koin = env.koin()
        val subs = koin.get<SubscriptionLimitsSync>()
        val url = env.subscription("alpha.example/trial", "[${row("Live", env.addr, 443)}]")
        assertIs<Ok>(subs.importSubscription(url))
        // A trial that ended on traffic is saved for this subscription, so connect refuses with
        // null.
        Trial.saveAnswer(koin.get<KeyValueStore>(), Trial.subKey(url), TrialInfo(true, false, 100, 100, endedOnTraffic = true), 1)
        assertNull(connect(subs, koin.get<SettingsStore>(), koin.get<TrialManager>()))
    }

    @Test
    fun `command-line helpers exit with their codes`() {
        // A strict kill-switch marker in the data folder of a fresh graph, for --reset-killswitch
        // to remove.
        val marker = File(env.koin().get<com.dratevel.vpn.settings.NamedProvider>().name, "vpn/killswitch").apply { parentFile.mkdirs(); writeText("strict") }
        assertEquals(null, VpnController.handleHelperArgs(arrayOf("--autostart")))
        // install with no user argument exits 2, and enable with a user below gives 2 as well.
        assertEquals(2, VpnController.handleHelperArgs(arrayOf("--configure-autostart", "install")))
        assertEquals(0, VpnController.handleServiceArgs(arrayOf("--reset-killswitch", marker.path)))
        assertFalse(marker.exists())
        // The autostart task of another user, made by the Task Scheduler stand-in (on PATH) under %SystemRoot%.
        System.setProperty("jpackage.app-path", "/opt/AnikaVPN/AnikaVPN")
        File(System.getenv("SystemRoot"), "Temp").mkdirs()
        // The task file name ends with the user part of PC\me.
        val task = File(System.getenv("SystemRoot"), "System32\\Tasks/AnikaVPN Autostart-me")
        try {
            assertEquals(2, VpnController.handleHelperArgs(arrayOf("--configure-autostart", "enable", "PC\\me")))
            assertEquals(0, VpnController.handleHelperArgs(arrayOf("--configure-autostart", "install", "PC\\me")))
            // The task file is UTF-16 and must name the full user PC\me.
            assertTrue("<UserId>PC\\me</UserId>" in task.readText(Charsets.UTF_16))
            assertEquals(0, VpnController.handleHelperArgs(arrayOf("--configure-autostart", "remove", "PC\\me")))
            assertFalse(task.exists())
            assertEquals(0, VpnController.handleHelperArgs(arrayOf("--configure-autostart", "install", "PC\\me")))
            assertEquals(0, VpnController.handleMaintenanceArgs(arrayOf("--uninstall-cleanup")))
            assertFalse(task.exists())
            // The start's link scheme, in the advapi32 stand-in's HKEY_CURRENT_USER folder.
            VpnController.registerUrlScheme()
            val command = File(System.getenv("HKEY_CURRENT_USER"), "Software/Classes/anikavpn/shell/open/command/(Default)")
            // The command quotes the app path from jpackage.app-path and passes the link as %1;
            // the value is UTF-16LE text ending in a NUL.
            assertEquals("\"/opt/AnikaVPN/AnikaVPN\" \"%1\"\u0000", command.readText(Charsets.UTF_16LE))
        } finally {
            System.clearProperty("jpackage.app-path")
        }
    }
}
