package com.dratevel.vpn.vpn

import com.dratevel.vpn.di.CommonModule
import com.dratevel.vpn.di.platformModule
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.koin.core.Koin
import org.koin.dsl.koinApplication

/**
 * The stand-ins for the backend tests: the native ones built from stubs/, and the local server
 * (stubs/server) on a loopback address of this JVM's own, which the fixed-IP setting points at.
 */
internal object StubEnv {
    val addr = "127.0.0.${2 + ProcessHandle.current().pid() % 200}"
    private val root: File = Files.createTempDirectory("anika-vpn-test").toFile()
    val native = File(root, "native")
    val data = File(root, "server").apply { mkdirs() }
    private var server: Process? = null

    init {
        check(ProcessBuilder("bash", "stubs/build.sh", native.path).inheritIO().start().waitFor() == 0)
        System.setProperty("compose.application.resources.dir", native.path)
        System.setProperty("jna.library.path", native.path)
        System.setProperty("anika.fixedHostOverride", addr)
        startServer()
        Runtime.getRuntime().addShutdownHook(Thread { server?.destroy() })
        // The names the code dials (jdk.net.hosts.file) point at this server.
        System.getProperty("jdk.net.hosts.file")?.let { hosts ->
            File(hosts).writeText(File("stubs/server/hosts").readLines().joinToString("\n") { "$addr " + it.substringAfter(' ') })
        }
        System.setProperty("javax.net.ssl.trustStore", File(root, "tls/trust.p12").path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
    }

    fun startServer() {
        val log = File(root, "server.log").apply { delete() }
        val java = File(System.getProperty("java.home"), "bin/java").path
        server = ProcessBuilder(java, "stubs/server/LocalServer.java", data.path, "--addr", addr)
            .redirectErrorStream(true).redirectOutput(log).start()
        val deadline = System.currentTimeMillis() + 60_000
        while ("ready" !in log.takeIf { it.exists() }?.readText().orEmpty()) {
            check(server!!.isAlive && System.currentTimeMillis() < deadline) { log.readText() }
            Thread.sleep(100)
        }
    }

    fun stopServer() {
        server?.destroy()
        server?.waitFor(10, TimeUnit.SECONDS)
    }

    /**
     * The program's services as di/ builds them, over a data folder of their own. The singles are
     * kept in the shared modules, so those of an earlier app are dropped first.
     */
    fun koin(): Koin {
        koinApplication { modules(CommonModule.allModules(platformModule)) }.close()
        System.setProperty("user.home", Files.createTempDirectory(root.toPath(), "home").toString())
        return koinApplication { modules(CommonModule.allModules(platformModule)) }.koin
    }

    /** Serves a subscription of the given Xray rows at https://[hostPath]. */
    fun subscription(hostPath: String, rows: String): String {
        File(data, hostPath).apply { parentFile.mkdirs() }.writeText(rows)
        return "https://$hostPath"
    }

    /** The core the controller loads, with every config it is started with kept in [started]. */
    fun spyCore(vpn: VpnController, started: MutableList<String>) {
        val real = WindowsNetworkHelper.loadCore()
        vpn.core = Proxy.newProxyInstance(AnikaCore::class.java.classLoader, arrayOf(AnikaCore::class.java)) { _, m, a ->
            if (m.name == "AnikaStart") started += (a[0] as ByteArray).decodeToString().trimEnd('\u0000')
            m.invoke(real, *(a ?: emptyArray()))
        } as AnikaCore
    }
}

internal suspend fun <T> kotlinx.coroutines.flow.Flow<T>.await(timeoutMs: Long = 20_000, test: (T) -> Boolean): T =
    withTimeout(timeoutMs) { first(test) }
