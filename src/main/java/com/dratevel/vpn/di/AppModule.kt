package com.dratevel.vpn.di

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
import org.a.b.g.a_2

// Each definition is registered as a singleton in the root scope.
val module: a_2 = org.a.c.a.a(false, { declarations: a_2 ->
    val dataDirDefinition: (org.a.b.m.a, org.a.b.i.a) -> NamedProvider = { _, _ ->
        val appData = System.getenv("APPDATA") ?: System.getProperty("user.home")
        val dir = File(appData, "ExampleApp").apply { mkdirs() }
        AppDataDirectory(dir.absolutePath)
    }
    // The path falls back to user.home when APPDATA is unset. mkdirs runs when this definition is
    // first resolved, before any file in the directory is used.
    val dataDirFactory = org.a.b.e.g(
        org.a.b.b.a(
            org.a.b.k.d.a.a(),
            NamedProvider::class,
            null,
            dataDirDefinition,
            org.a.b.b.c_2.a,
            emptyList()
        )
    )
    declarations.a(dataDirFactory as org.a.b.e.b_2)
    if (declarations.a()) {
        declarations.a(dataDirFactory)
    }
    org.a.b.b.d(declarations, dataDirFactory)

    // The path is computed once, when the definition runs. It puts example.db in the same
    // directory as device-id and the vpn logs.
    val databaseDefinition: (org.a.b.m.a, org.a.b.i.a) -> StoreFactory = { scope, _ ->
        val path = File((scope.a(NamedProvider::class, null, null) as NamedProvider).name, "example.db").absolutePath
        StoreFactory {
            b.a.a.d.a.a.e.a("jdbc:sqlite:$path", Properties(), VpnBridge.databaseSchema, false, emptyArray<b.a.a.c.a>(), 8, null)
        }
    }
    val databaseFactory = org.a.b.e.g(
        org.a.b.b.a(
            org.a.b.k.d.a.a(),
            StoreFactory::class,
            null,
            databaseDefinition,
            org.a.b.b.c_2.a,
            emptyList()
        )
    )
    declarations.a(databaseFactory as org.a.b.e.b_2)
    if (declarations.a()) {
        declarations.a(databaseFactory)
    }
    org.a.b.b.d(declarations, databaseFactory)

    // WindowsPlatform reads or creates device-id inside the data directory.
    val deviceInfoDefinition: (org.a.b.m.a, org.a.b.i.a) -> DeviceInfo = { scope, _ ->
        WindowsPlatform((scope.a(NamedProvider::class, null, null) as NamedProvider).name)
    }
    val deviceInfoFactory = org.a.b.e.g(
        org.a.b.b.a(
            org.a.b.k.d.a.a(),
            DeviceInfo::class,
            null,
            deviceInfoDefinition,
            org.a.b.b.c_2.a,
            emptyList()
        )
    )
    declarations.a(deviceInfoFactory as org.a.b.e.b_2)
    if (declarations.a()) {
        declarations.a(deviceInfoFactory)
    }
    org.a.b.b.d(declarations, deviceInfoFactory)

    // VpnController is bound only as TunnelCallbacks; the network definition below casts it back.
    val tunnelDefinition: (org.a.b.m.a, org.a.b.i.a) -> TunnelCallbacks = { scope, _ ->
        VpnController((scope.a(NamedProvider::class, null, null) as NamedProvider).name)
    }
    val tunnelFactory = org.a.b.e.g(
        org.a.b.b.a(
            org.a.b.k.d.a.a(),
            TunnelCallbacks::class,
            null,
            tunnelDefinition,
            org.a.b.b.c_2.a,
            emptyList()
        )
    )
    declarations.a(tunnelFactory as org.a.b.e.b_2)
    if (declarations.a()) {
        declarations.a(tunnelFactory)
    }
    org.a.b.b.d(declarations, tunnelFactory)

    // Resolving LogSink creates DeviceInfo first, which may run registry queries. callPaths
    // returns the deviceId captured here on every call.
    val logSinkDefinition: (org.a.b.m.a, org.a.b.i.a) -> LogSink = { scope, _ ->
        val deviceId = (scope.a(DeviceInfo::class, null, null) as DeviceInfo).deviceId
        LogRepository(
            baseFolder = File((scope.a(NamedProvider::class, null, null) as NamedProvider).name, "vpn"),
            callPaths = { listOf(deviceId) },
            false,
            saveTextFileCall = SaveTextFileLambda(null)
        )
    }
    val logSinkFactory = org.a.b.e.g(
        org.a.b.b.a(
            org.a.b.k.d.a.a(),
            LogSink::class,
            null,
            logSinkDefinition,
            org.a.b.b.c_2.a,
            emptyList()
        )
    )
    declarations.a(logSinkFactory as org.a.b.e.b_2)
    if (declarations.a()) {
        declarations.a(logSinkFactory)
    }
    org.a.b.b.d(declarations, logSinkFactory)

    // The cast depends on TunnelCallbacks resolving to VpnController as bound above. Binding
    // another type makes this throw ClassCastException.
    val networkDefinition: (org.a.b.m.a, org.a.b.i.a) -> NetworkController = { scope, _ ->
        val controller = scope.a(TunnelCallbacks::class, null, null) as VpnController
        PingLogger(controller, (scope.a(NamedProvider::class, null, null) as NamedProvider).name)
    }
    val networkFactory = org.a.b.e.g(
        org.a.b.b.a(
            org.a.b.k.d.a.a(),
            NetworkController::class,
            null,
            networkDefinition,
            org.a.b.b.c_2.a,
            emptyList()
        )
    )
    declarations.a(networkFactory as org.a.b.e.b_2)
    if (declarations.a()) {
        declarations.a(networkFactory)
    }
    org.a.b.b.d(declarations, networkFactory)
}, 1, null)
