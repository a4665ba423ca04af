/*
 * Registers the desktop dependencies with Koin, and one data directory provider feeds the database
 * path, device info, tunnel controller, log storage and ping logger. The directory lives under
 * APPDATA, or the user's home when that variable is absent.
 */
package com.dratevel.vpn.di

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import com.dratevel.vpn.bridge.VpnBridge
import com.dratevel.vpn.diagnostics.LogRepository
import com.dratevel.vpn.diagnostics.LogSink
import com.dratevel.vpn.settings.NamedProvider
import com.dratevel.vpn.settings.StoreFactory
import com.dratevel.vpn.subscription.DeviceInfo
import com.dratevel.vpn.vpn.NetworkController
import com.dratevel.vpn.vpn.PingLogger
import com.dratevel.vpn.vpn.TunnelCallbacks
import com.dratevel.vpn.vpn.VpnController
import java.io.File
import java.util.Properties
import org.koin.core.module.Module
import org.koin.dsl.module

// Each definition is registered as a singleton in the root scope.
val platformModule: Module = module {
    single<NamedProvider> {
        val appData = System.getenv("APPDATA") ?: System.getProperty("user.home")
        // mkdirs runs when the singleton is first resolved, so files that later definitions place
        // in this directory have a parent.
        val dir = File(appData, "AnikaVPN").apply { mkdirs() }
        AppDataDirectory(dir.absolutePath)
    }

    single<StoreFactory> {
        val path = File(get<NamedProvider>().name, "example.db").absolutePath
        // Each call of the factory builds a new driver over the same file and passes it the
        // schema, so the driver can create or migrate the tables.
        StoreFactory {
            JdbcSqliteDriver("jdbc:sqlite:$path", Properties(), VpnBridge.sqlSchema())
        }
    }

    single<DeviceInfo> { WindowsPlatform(get<NamedProvider>().name) }

    single<TunnelCallbacks> { VpnController(get<NamedProvider>().name) }

    // Resolving LogSink creates DeviceInfo first, which may run registry queries. hiddenIdentities
    // returns the deviceId captured here on every call.
    single<LogSink> {
        val deviceId = get<DeviceInfo>().deviceId
        LogRepository(
            baseFolder = File(get<NamedProvider>().name, "vpn"),
            hiddenIdentities = { listOf(deviceId) },
            false,
            saveTextFileCall = SaveTextFileLambda()::create,
        )
    }

    single<NetworkController> {
        // The cast holds only because the TunnelCallbacks definition builds a VpnController;
        // binding another type there makes this resolution throw.
        val controller = get<TunnelCallbacks>() as VpnController
        PingLogger(controller, get<NamedProvider>().name)
    }
}
