/*
 * Tests that SettingsStore persists to a real DataStore preferences file in a temporary folder.
 * One test runs this file's main in a child JVM to write settings, waits for it to exit and reads
 * them back here, so values must come from the file and not from memory. Another writes
 * out-of-range raw values through its own DataStore and closes that store before expecting
 * defaults. The last checks that the per-app set holds the apps marked not allowed and that the
 * routing mode is kept.
 */
package com.dratevel.vpn.settings

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dratevel.vpn.domain.RoutingMode
import com.dratevel.vpn.domain.ThemeMode
import com.dratevel.vpn.domain.KillSwitchMode
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toPath
import org.junit.jupiter.api.io.TempDir

/**
 * The provider's name is the folder; the store keeps settings.preferences_pb there, which the
 * raw-value test writes directly.
 */
private fun storeIn(dir: File) = SettingsStore(object : NamedProvider { override val name = dir.path })

/** The first run: a separate JVM writes settings into the folder and exits. */
fun main(args: Array<String>) = runBlocking {
    val s = storeIn(File(args[0]))
    s.setTheme(ThemeMode.DARK)
    s.setKillSwitch(KillSwitchMode.STRICT)
    s.setTunnelMtu(1380)
    s.setSelectedServer(7, "NL-1")
    s.setPerAppApp("game.exe", false)
}

class SettingsStoreTest {
    @TempDir
    lateinit var dir: File

    @Test
    fun settingsWrittenInOneRunAreReadAfterARestart() = runBlocking {
        val java = File(System.getProperty("java.home"), "bin/java").path
        // Surefire's test class path is preferred when set, so the child JVM can load this file's
        // main class.
        val cp = System.getProperty("surefire.test.class.path") ?: System.getProperty("java.class.path")
        val run = ProcessBuilder(java, "-cp", cp, "com.dratevel.vpn.settings.SettingsStoreTestKt", dir.path)
            .inheritIO().start()
        run.waitFor(60, TimeUnit.SECONDS)
        assertEquals(0, run.exitValue())

        val s = storeIn(dir)
        assertEquals(ThemeMode.DARK, s.theme.first())
        assertEquals(KillSwitchMode.STRICT, s.killSwitch.first())
        assertEquals(7L to "NL-1", s.selectedServer.first())
        val tunnel = s.readSettings()
        assertEquals(1380, tunnel.mtu)
        assertEquals(setOf("game.exe"), tunnel.perAppApps)
    }

    @Test
    fun unknownStoredValuesReadAsDefaults() = runBlocking {
        // What an older or damaged settings file may hold, written in the store's own format.
        val job = Job()
        val raw = PreferenceDataStoreFactory.createWithPath(scope = CoroutineScope(Dispatchers.IO + job)) {
            "${dir.path}/settings.preferences_pb".toPath()
        }
        raw.edit {
            it[stringPreferencesKey("theme")] = "sepia"
            it[intPreferencesKey("tunnel_mtu")] = 9000
        }
        // Cancelling the scope closes this DataStore before SettingsStore opens the same file;
        // DataStore refuses two active instances on one file in a process.
        job.cancelAndJoin()

        val s = storeIn(dir)
        assertEquals(ThemeMode.SYSTEM, s.theme.first())
        assertEquals(1500, s.tunnelMtu.first())
        // An MTU of 1234 is not stored, so readSettings still gives the default 1500, while 1280
        // is kept.
        s.setTunnelMtu(1234)
        assertEquals(1500, s.readSettings().mtu)
        s.setTunnelMtu(1280)
        assertEquals(1280, s.tunnelMtu.first())
    }

    @Test
    fun perAppSetHoldsTheAppsNotAllowed() = runBlocking {
        val s = storeIn(dir)
        s.setPerAppApp("a.exe", false)
        s.setPerAppApp("b.exe", false)
        // Allowing a.exe again removes it from the set, leaving only b.exe.
        s.setPerAppApp("a.exe", true)
        s.setPerAppMode(RoutingMode.PROXY)
        assertEquals(setOf("b.exe"), s.perAppApps.first())
        assertEquals(RoutingMode.PROXY, s.perAppMode.first())
        assertEquals(RoutingMode.PROXY, s.readSettings().perAppMode)
    }
}
