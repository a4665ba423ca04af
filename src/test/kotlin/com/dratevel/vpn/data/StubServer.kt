package com.dratevel.vpn.data

import com.dratevel.vpn.di.CommonModule
import com.dratevel.vpn.di.platformModule
import com.dratevel.vpn.settings.NamedProvider
import java.io.File
import java.net.URLEncoder
import kotlin.random.Random
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * Runs stubs/server/LocalServer.java once per test JVM on its own loopback address (ports 443 and 80). While a test of
 * this folder runs, the *.example names of the hosts file (jdk.net.hosts.file, a copy of stubs/server/hosts) point at
 * it and javax.net.ssl.trustStore names its certificate; [restore] gives both back for the other tests of the JVM.
 */
object StubServer {
    private val hosts = File(System.getProperty("jdk.net.hosts.file"))
    private val base = File(System.getProperty("basedir", "."))
    private val addr = "127.${Random.nextInt(1, 255)}.${Random.nextInt(256)}.${Random.nextInt(1, 255)}"
    // Beside tls/, where the server keeps the certificate that javax.net.ssl.trustStore names.
    private val trust = System.getProperty("javax.net.ssl.trustStore")
    private val data = File(File(trust).parentFile.parentFile, "data-$addr")
    private val started: Unit by lazy {
        data.mkdirs()
        val log = File(data.path + ".log").apply { delete() }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val p = ProcessBuilder(java, File(base, "stubs/server/LocalServer.java").path, data.path, "--addr", addr,
            "--parent", ProcessHandle.current().pid().toString()).redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
        val end = System.currentTimeMillis() + 60_000
        while (!(log.exists() && "ready" in log.readText())) {
            check(p.isAlive && System.currentTimeMillis() < end) { log.readText() }
            Thread.sleep(100)
        }
    }
    private val hostsText by lazy {
        started
        File(base, "stubs/server/hosts").readLines().joinToString("\n") { if (it.endsWith(".example")) addr + " " + it.substringAfter(' ') else it }
    }

    private var saved: Pair<String, String?>? = null

    /** Starts it once (its trust store must exist before an HTTP client is built) and maps the names to it. */
    fun start() {
        if (saved == null) saved = hosts.readText() to System.getProperty("javax.net.ssl.trustStore")
        hosts.writeText(hostsText)
        System.setProperty("javax.net.ssl.trustStore", trust)
    }

    /** Closes the last Koin app (its singles live in the shared modules) and gives back the hosts file and trust store. */
    fun restore() {
        app?.close()
        app = null
        saved?.let { (text, store) -> hosts.writeText(text); System.setProperty("javax.net.ssl.trustStore", store ?: trust) }
        saved = null
    }

    /** Puts [body] (and the response header lines) at https://[hostPath]; returns that URL. */
    fun put(hostPath: String, body: String, headers: String? = null): String {
        start()
        val f = File(data, hostPath).apply { parentFile.mkdirs(); writeText(body) }
        File(f.path + ".headers").apply { if (headers != null) writeText(headers) else delete() }
        return "https://$hostPath"
    }

    fun remove(hostPath: String) = File(data, hostPath).delete()

    fun putLimits(subscriptionUrl: String, body: String) =
        put("vpn-service.example/limits/" + URLEncoder.encode(subscriptionUrl, "UTF-8"), body)

    private var app: KoinApplication? = null

    /** The program's Koin graph (di/AppModule + CommonModule) with its data folder at [dir]. */
    fun koin(dir: File) = start().let {
        app?.close()
        koinApplication {
            modules(CommonModule.allModules(platformModule) + module { single<NamedProvider> { object : NamedProvider { override val name = dir.path } } })
        }.also { app = it }.koin
    }
}
