/*
 * Exercises the Windows-facing helpers directly: single-instance handoff between two JVMs,
 * default-adapter lookup, system proxy snapshot and restore, the native core and the ping helper
 * program. The two proxy tests use the same snapshot path under tmp, and each restore deletes it.
 * The companion main is the second process of the single-instance test.
 */
package com.dratevel.vpn.winstubs

import com.dratevel.vpn.config.PingTarget
import com.dratevel.vpn.config.XrayConfigBuilder
import com.dratevel.vpn.vpn.ProxySettings
import com.dratevel.vpn.vpn.WindowsNetworkHelper
import com.dratevel.vpn.vpn.WindowsProxyManager
import com.dratevel.vpn.vpn.parsePingLines
import com.dratevel.vpn.vpn.takeStringAndFree
import com.dratevel.vpn.vpn.toNullTerminatedUtf8
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import java.io.File
import java.net.ConnectException
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

class WindowsSystemTest {
    private val tmp = Files.createTempDirectory("winstubs").toFile()

    @Test
    fun `the first process is primary and gets a second one's arguments`() {
        val tag = "winstubs-${ProcessHandle.current().pid()}"
        val handed = LinkedBlockingQueue<List<String>>()
        // The first call for a tag becomes primary, and its handler later receives the arguments
        // of any second process with that tag.
        assertTrue(WindowsNetworkHelper.acquireSingleInstance(tag, false, emptyList()) { handed.put(it) })
        // Starts this class's main in a new JVM with the same classpath and native library path,
        // the tag and two arguments.
        val second = ProcessBuilder(
            ProcessHandle.current().info().command().get(), "-cp", System.getProperty("java.class.path"),
            "-Djna.library.path=" + System.getProperty("jna.library.path"), WindowsSystemTest::class.java.name,
            tag, "anikavpn://connect", "--autostart",
        ).inheritIO().start()
        assertTrue(second.waitFor(60, TimeUnit.SECONDS))
        assertEquals(0, second.exitValue(), "the second process is not primary")
        // Exit 0 only says the second process was not primary; the forwarded list must also arrive
        // within 10 seconds and in order.
        assertEquals(listOf("anikavpn://connect", "--autostart"), handed.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun `the adapter lookup names this machine's default-route interface`() {
        // In /proc/net/route, column 1 is the destination and column 7 the mask, both hex; both
        // zero mark the default route, whose interface name in column 0 is expected.
        val defaultRoute = File("/proc/net/route").readLines().drop(1).map { it.trim().split(Regex("\\s+")) }
            .firstOrNull { it[1] == "00000000" && it[7] == "00000000" }?.get(0)
        assertEquals(defaultRoute, WindowsNetworkHelper.getBestAdapter()?.name)
        // Excluding anika0 must give the same adapter, while a lookup of anika0 by name finds
        // nothing.
        assertEquals(defaultRoute, WindowsNetworkHelper.findAdapterExcluding("anika0")?.name)
        if (defaultRoute != null) assertNotNull(WindowsNetworkHelper.findAdapter(defaultRoute))
        assertNull(WindowsNetworkHelper.findAdapter("anika0"))
    }

    @Test
    fun `the system proxy is set, read back and restored from its snapshot`() {
        // A proxy server with bypass <local> and an empty last field, which the next test fills
        // with a PAC URL.
        val user = ProxySettings(3, "10.1.2.3:3128", "<local>", "")
        assertTrue(WindowsProxyManager.applyProxySettings(user))
        val snapshot = File(tmp, "proxy-snapshot.json")
        // A null return means the replace worked and the previous settings went to the snapshot
        // file.
        assertNull(WindowsProxyManager.replaceProxyWithSnapshot("127.0.0.1:18080", snapshot))
        val applied = WindowsProxyManager.readSystemProxy()!!
        assertEquals(3 to "127.0.0.1:18080", applied.flags to applied.server)
        // The applied bypass is the program's own list, which holds 192.168.*, not the user's
        // <local>.
        assertTrue("192.168.*" in applied.bypass)
        WindowsProxyManager.restoreProxySnapshot(snapshot)
        assertEquals(user, WindowsProxyManager.readSystemProxy())
        assertFalse(snapshot.exists())
    }

    @Test
    fun `a proxy the user changed meanwhile is not restored over`() {
        val snapshot = File(tmp, "proxy-snapshot.json")
        assertNull(WindowsProxyManager.replaceProxyWithSnapshot("127.0.0.1:18081", snapshot))
        val changed = ProxySettings(1, "", "", "http://wpad.example/proxy.pac")
        // The user sets a PAC-based proxy after the snapshot, and restore must leave it in place
        // yet still delete the snapshot.
        assertTrue(WindowsProxyManager.applyProxySettings(changed))
        WindowsProxyManager.restoreProxySnapshot(snapshot)
        assertEquals(changed, WindowsProxyManager.readSystemProxy())
        assertFalse(snapshot.exists())
    }

    @Test
    fun `the core starts on its config, carries local traffic, reports its state and stops`() {
        val core = WindowsNetworkHelper.loadCore()
        val port = WindowsProxyManager.findFreePort(0)
        val log = File(tmp, "core.log")
        val config = """{"log":{"error":"${log.path}"},"inbounds":[{"tag":"http-in","protocol":"http",""" +
            """"listen":"127.0.0.1","port":$port,"settings":{}}],"outbounds":[{"tag":"direct","protocol":"freedom"}]}"""
        ServerSocket(0).use { echo ->
            thread { echo.accept().use { it.getInputStream().copyTo(it.getOutputStream()) } }
            // AnikaStart takes a NUL-terminated UTF-8 config and gives back a string, read through
            // takeStringAndFree, that must be null for a working start.
            assertNull(takeStringAndFree(core, core.AnikaStart(toNullTerminatedUtf8(config))))
            assertEquals(1, core.AnikaIsRunning())
            assertTrue(log.readText().contains("started"))
            Socket("127.0.0.1", port).use { s ->
                s.getOutputStream().write("CONNECT 127.0.0.1:${echo.localPort} HTTP/1.1\r\n\r\nping".toByteArray())
                // 43 bytes: the 35-character status line, two CRLFs (4) and the echoed ping (4).
                val reply = ByteArray(43)
                s.getInputStream().readNBytes(reply, 0, reply.size)
                assertEquals("HTTP/1.1 200 Connection established\r\n\r\nping", String(reply))
            }
            val deadline = System.currentTimeMillis() + 2000
            // The counters are polled every 20 ms for up to 2 s until they read 4 4, the ping's
            // four bytes sent and four echoed, then checked once more.
            while (takeStringAndFree(core, core.AnikaTraffic()) != "4 4" && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals("4 4", takeStringAndFree(core, core.AnikaTraffic()))
        }
        // With a first argument of 0 the kill switch reads as state 1, and switching it off brings
        // it back to 0.
        assertNull(takeStringAndFree(core, core.AnikaKillSwitchOn(0, toNullTerminatedUtf8("198.18.0.1/30"), toNullTerminatedUtf8("fd00::1/126"))))
        assertEquals(1, core.AnikaKillSwitchState())
        assertNull(takeStringAndFree(core, core.AnikaKillSwitchOff()))
        assertEquals(0, core.AnikaKillSwitchState())
        takeStringAndFree(core, core.AnikaStop())
        assertEquals(0, core.AnikaIsRunning())
        // After the stop, the http inbound no longer listens, so the connection is refused.
        assertFailsWith<ConnectException> { Socket("127.0.0.1", port).close() }
    }

    @Test
    fun `the ping helper times a live listener and gives nothing for a dead port`() {
        val dead = ServerSocket(0).use { it.localPort }
        ServerSocket(0).use { live ->
            val targets = listOf(live.localPort, dead).map { port ->
                val outbound = Json.parseToJsonElement(
                    """{"tag":"row","protocol":"vless","settings":{"vnext":[{"address":"127.0.0.1","port":$port}]}}""",
                ) as JsonObject
                // Target order fixes the tags: the live port becomes ping-0 and the dead one
                // ping-1.
                PingTarget(outbound.toString(), outbound, true)
            }
            val helper = ProcessBuilder(File(WindowsNetworkHelper.resourcesDir(), "anika-ping.exe").path, "https://www.gstatic.com/generate_204", "2000").start()
            // The ping config goes in on stdin and the stream is closed to end the input; the
            // output lines are parsed into times by tag.
            helper.outputStream.use { it.write(XrayConfigBuilder.buildPingConfig(targets, emptyMap()).toByteArray()) }
            val times = parsePingLines(helper.inputStream.bufferedReader().readText())
            assertTrue(times.getValue("ping-0") > 0)
            // A dead port gets no entry at all, not a negative time.
            assertNull(times["ping-1"])
        }
    }

    companion object {
        /** The second process of the single-instance test: exits 0 when it is not the primary one. */
        @JvmStatic
        fun main(args: Array<String>) {
            // Exits 1 if this process became primary, which the test counts as a failure.
            val primary = WindowsNetworkHelper.acquireSingleInstance(args[0], false, args.drop(1)) {}
            System.exit(if (primary) 1 else 0)
        }
    }
}
