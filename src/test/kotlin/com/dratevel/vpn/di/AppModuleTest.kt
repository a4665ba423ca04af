/*
 * Starts the full Koin graph with the platform module while user.home points at a fresh temporary
 * folder. It checks that the data folder sits under APPDATA or that home, and that every
 * registered primary type resolves. It also checks the scoping: TunnelCallbacks resolves to the
 * VpnController, SettingsStore is one shared instance, and each get builds a new MainViewModel.
 * Resolving the graph must also create the database file and a 32-character device id.
 */
package com.dratevel.vpn.di

import com.dratevel.vpn.settings.NamedProvider
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.subscription.DeviceInfo
import com.dratevel.vpn.ui.MainViewModel
import com.dratevel.vpn.vpn.TunnelCallbacks
import com.dratevel.vpn.vpn.VpnController
import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNotSame
import kotlin.test.assertSame
import kotlin.test.assertTrue
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class AppModuleTest {
    // Not a @TempDir: the view models' loops may still write here while the folder is removed.
    private val home = kotlin.io.path.createTempDirectory("koin").toFile()

    /**
     * Saved so stop can put back the JVM-wide property the test overrides; stopKoin runs first, so
     * the next test starts a fresh graph.
     */
    private val userHome = System.getProperty("user.home")

    @AfterTest
    fun stop() {
        stopKoin()
        System.setProperty("user.home", userHome)
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun theGraphStartsInAFreshDataFolderAndBuildsEveryType() {
        // Without APPDATA (not set here) the data folder falls back to user.home.
        System.setProperty("user.home", home.path)
        val koin = startKoin { modules(CommonModule.allModules(platformModule)) }.koin
        val dataDir = File(koin.get<NamedProvider>().name)
        assertEquals(File(System.getenv("APPDATA") ?: home.path).absolutePath, dataDir.parent)

        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.toSet()
        // Counts the distinct primary types among instance definitions, so adding or removing a
        // definition changes this number.
        assertEquals(19, types.size)
        for (type in types) koin.get<Any>(type)

        assertIs<VpnController>(koin.get<TunnelCallbacks>())
        assertSame(koin.get<SettingsStore>(), koin.get<SettingsStore>())
        assertNotSame(koin.get<MainViewModel>(), koin.get<MainViewModel>())
        assertEquals(32, koin.get<DeviceInfo>().deviceId.length)
        assertTrue(File(dataDir, "example.db").exists())
    }
}
