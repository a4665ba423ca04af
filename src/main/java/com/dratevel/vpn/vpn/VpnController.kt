/*
 * Runs a desktop tunnel in either TUN mode or system proxy mode, around a native core loaded on
 * first use. connect() either raises an elevation request, launches a job that only updates the
 * kill switch, or publishes Connecting and launches a full connect job. startTunnel() does the
 * work: it loads and stops the core, checks the uplink, resolves hosts, builds the config, applies
 * the kill switch, starts the core and, in proxy mode, points the system proxy at it. Two loops
 * start at construction and tick once a second: one publishes traffic samples while connected, the
 * other restarts the tunnel when the core stops, the adapter changes or a probe fails. The session
 * field is compared by identity throughout, so clearing or replacing it makes any start or restart
 * in flight stop at its next check.
 */
package com.dratevel.vpn.vpn

import com.dratevel.vpn.config.HostResolver
import com.dratevel.vpn.config.Mode
import com.dratevel.vpn.config.Platform
import com.dratevel.vpn.config.XrayConfigBuilder
import com.dratevel.vpn.config.CredentialGenerator
import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.diagnostics.LogRotator
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.Disconnected
import com.dratevel.vpn.domain.Disconnecting
import com.dratevel.vpn.domain.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.URI

/**
 * Desktop VPN controller: owns the core, the kill switch, the system proxy and the network
 * watchdog. Works in TUN mode or in system proxy mode.
 */
class VpnController(dataDir: String) : TunnelCallbacks {
    /**
     * Every file this class reads or writes lives under this directory, so it is created before
     * any of them is used.
     */
    internal val vpnDir: File = File(dataDir, "vpn").also { it.mkdirs() }
    /**
     * Init blocks and property initializers run in textual order, so the file log is installed
     * before the state flows exist or anything logs.
     */
    init { LogRotator.installFileLog(File(vpnDir, "app.log")) }
    /**
     * Only publishState writes this flow; everything else reads it.
     */
    private val stateFlow = MutableStateFlow<ConnectionState>(Disconnected)
    override val state: StateFlow<ConnectionState> = stateFlow
    /**
     * Set to true when a TUN connect finds no admin rights, and cleared by acceptElevation,
     * declineElevation or a connect that goes ahead.
     */
    private val elevationFlow = MutableStateFlow(false)
    override val elevationNeeded: StateFlow<Boolean> = elevationFlow
    /** Asks the window to show: a connect that needs elevation waits for the user's answer there. */
    val windowRequests: Flow<Unit> = elevationFlow.filter { it }.map { }
    /**
     * The lazy delegate makes the check run once, on first read.
     */
    override val canElevate: Boolean by lazy { WindowsNetworkHelper.isElevated() }
    /**
     * SupervisorJob keeps one failed job from cancelling the two endless loops. The IO dispatcher
     * suits the blocking native and network calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * restart() holds this lock around each startTunnel call and around the final kill switch
     * removal.
     */
    internal val mutex = Mutex()

    /**
     * Null until the first start or kill switch removal loads it. After that it is kept for the
     * life of the object.
     */
    internal var core: AnikaCore? = null

    /**
     * The session the user currently wants. Null means none. startTunnel and restart compare it
     * with === to notice a cancel or a replacement made while they ran.
     */
    @Volatile
    internal var session: TunnelSession? = null
    /**
     * The non-tunnel adapter recorded after a TUN start. It is null in proxy mode and before any
     * connection, which makes findLocalAddress and getOutboundInterface return null.
     */
    @Volatile
    private var adapter: Uplink? = null
    internal var relaunchArgs: List<String> = emptyList()
    /**
     * When on, log(), trafficLoop and publishState also write watch.log, traffic.txt and
     * state.txt.
     */
    private var debug = false
    private val coreLogFile = File(vpnDir, "core.log")

    /** Proxy settings saved before the system proxy is switched on; restored at launch and at exit. */
    private val snapshotFile = File(vpnDir, "proxy-snapshot.json")
    override val supportsProxyMode: Boolean = true

    /** Marker of a strict kill switch, kept on disk so that it outlives the process. */
    internal val killSwitchFile = File(vpnDir, "killswitch")
    /**
     * Cleared on connect, on dismissal and whenever the kill switch is applied or removed
     * successfully.
     */
    internal val _killSwitchState = MutableStateFlow(false)
    override val killSwitchState: StateFlow<Boolean> = _killSwitchState
    override val supportsKillSwitch: Boolean = true

    init {
        // A marker left over at startup means a strict kill switch may still be active, so it is
        // checked in the background without blocking construction.
        if (killSwitchFile.exists()) scope.launch { with(KillSwitchCheck(this@VpnController)) { runSuspend() } }
        // Puts back proxy settings left switched on by an earlier run. runCatching keeps a failed
        // restore from aborting construction.
        runCatching { WindowsProxyManager.restoreProxySnapshot(snapshotFile) }
        // Safety net for a normal exit.
        Runtime.getRuntime().addShutdownHook(Thread { runCatching { WindowsProxyManager.restoreProxySnapshot(snapshotFile) } })
        // Both loops run until the scope is cancelled.
        scope.launch { trafficLoop() }
        scope.launch { watchNetwork() }
    }

    private val trafficFlow = MutableStateFlow<TrafficSample?>(null)
    override val traffic: StateFlow<TrafficSample?> = trafficFlow
    /**
     * Evaluated once, at construction.
     */
    override val autostartAvailable: Boolean = WindowsNetworkHelper.getAppPath() != null
    internal val taskName = WindowsNetworkHelper.autostartTaskName("AnikaVPN", WindowsNetworkHelper.getUserDomainAndName())

    fun setDebug(enabled: Boolean) {
        debug = enabled
        // publishState rewrites state.txt on every call, even without a change, so turning debug
        // on records the current state at once.
        if (enabled) publishState(stateFlow.value)
    }

    /**
     * Always goes to the app log. In debug mode it also appends a timestamped line to watch.log,
     * and any write failure is swallowed so logging never throws.
     */
    internal fun log(message: String) {
        Log.info("vpn", message)
        if (!debug) return
        try {
            File(vpnDir, "watch.log").appendText("${System.currentTimeMillis()} $message\n")
        } catch (e: Throwable) {
        }
    }

    /** Test mode pins every server name to an unreachable address to exercise dead servers. */
    fun setTestMode(enabled: Boolean) {
        testMode = enabled
    }
    /**
     * Volatile because startTunnel reads it on an IO thread.
     */
    @Volatile
    private var testMode = false

    /** Connectivity through the running tunnel's local proxy, else directly. */
    override suspend fun fetchStatus(): ConnectivityResult = withContext(Dispatchers.IO) {
        ConnectivityCheck(this@VpnController).runSuspend()
    }

    fun getRelaunchArgs(): List<String> = relaunchArgs

    fun setRelaunchArgs(list: List<String>) {
        relaunchArgs = list
    }

    fun autostartTaskExists(): Boolean = WindowsNetworkHelper.taskExists(taskName)

    internal fun findLocalAddress(): InetAddress? {
        if (adapter == null) return null
        val gateway = WindowsNetworkHelper.findAdapterExcluding("anika0")?.gateway ?: return null
        val gw = try {
            InetAddress.getByName(gateway).address
        } catch (e: Throwable) {
            null
        } ?: return null
        val wanted = gw.ipToInt()
        // Only IPv4 addresses can share a subnet with the IPv4 gateway.
        for (nic in NetworkInterface.getNetworkInterfaces()) {
            // An interface whose state cannot be read counts as down and is skipped.
            if (runCatching { !nic.isUp || nic.isLoopback }.getOrDefault(true)) continue
            for (ifa in nic.interfaceAddresses) {
                val v4 = ifa.address as? Inet4Address ?: continue
                val prefix = ifa.networkPrefixLength.toInt()
                // /0 is skipped because a shift of 32 is taken mod 32 on an Int and would compare
                // whole addresses. /32 is skipped because it would only match the gateway's own
                // address.
                if (prefix !in 1..31) continue
                val shift = 32 - prefix
                // Shifting right and then left clears the host bits, so only the network parts are
                // compared.
                if ((v4.address.ipToInt() ushr shift) shl shift == (wanted ushr shift) shl shift) return v4
            }
        }
        return null
    }

    /**
     * Packs the bytes big-endian, so [192,168,1,1] becomes 0xC0A80101. The `and 0xFF` undoes sign
     * extension, since 192 is stored as the Byte -64.
     */
    private fun ByteArray.ipToInt(): Int =
        fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xFF) }

    override fun dismissKillSwitchBanner() {
        _killSwitchState.value = false
    }

    /**
     * Proxy mode forces an empty mode, which turns the switch off and only logs a failure. For
     * strict mode the marker is written before the core call, so it survives a crash during it.
     * Any other mode deletes the marker after success. A failure throws, and startTunnel's catch
     * then stops the core.
     */
    internal fun applyKillSwitch(core: AnikaCore, session: TunnelSession) {
        val mode = if (session.systemProxy) "" else session.killSwitch
        if (mode.isEmpty()) {
            removeKillSwitch()?.let { log("kill switch not removed: $it") }
            return
        }
        val strict = mode == "strict"
        if (strict) killSwitchFile.writeText(mode)
        // A null result means success. Both address arguments are passed as null-terminated UTF-8.
        val failure = takeStringAndFree(
            core,
            core.AnikaKillSwitchOn(if (strict) 1 else 0, toNullTerminatedUtf8("198.18.0.1/30"), toNullTerminatedUtf8("fd00:616e:696b:61::1/126"))
        )
        if (failure != null) {
            val switchState = core.AnikaKillSwitchState()
            // The marker stays while the core still reports the lockdown (bit 2) or cannot tell.
            if (switchState >= 0 && (switchState and 2) == 0) killSwitchFile.delete()
            throw IllegalStateException(failure)
        }
        if (!strict) killSwitchFile.delete()
        _killSwitchState.value = false
        log("kill switch $mode")
    }

    /** Turns the kill switch off; returns the error, or null on success. */
    internal fun removeKillSwitch(): String? {
        val core = this.core ?: run {
            if (!killSwitchFile.exists()) return null
            runCatching { WindowsNetworkHelper.loadCore().also { this.core = it } }
                .getOrElse { return it.message ?: it.toString() }
        }
        val failure = takeStringAndFree(core, core.AnikaKillSwitchOff())
        if (failure == null) {
            // delete() returns false when there was no marker, so this line is logged only when a
            // strict marker existed.
            if (killSwitchFile.delete()) log("kill switch off")
            _killSwitchState.value = false
        }
        return failure
    }

    override suspend fun resetKillSwitch(): Boolean = withContext(Dispatchers.IO) {
        KillSwitchResetJob(this@VpnController).runWithScope(this)
    }

    /**
     * The loop never ends. since holds the sinceEpochMs of the Connected state being counted. A
     * read or parse failure skips the tick and leaves the previous sample in place.
     */
    private suspend fun trafficLoop() {
        val meter = ThroughputSampler()
        var since = 0L
        var ticks = 0
        while (true) {
            delay(1000)
            ticks++
            // Once a minute, keep the core log in bounds while the core runs.
            if (ticks % 60 == 0 && core?.AnikaIsRunning() == 1) LogRotator.truncateIfOversized(coreLogFile)
            val connected = stateFlow.value as? Connected
            val running = core
            if (connected != null && running != null) {
                // A new connection starts counting from zero.
                if (connected.sinceEpochMs != since) {
                    since = connected.sinceEpochMs
                    meter.reset()
                }
                val raw = runCatching { takeStringAndFree(running, running.AnikaTraffic()) }.getOrNull() ?: continue
                // nanoTime is monotonic, so changes to the wall clock do not distort the rates.
                val sample = meter.parseSample(raw, System.nanoTime() / 1_000_000) ?: continue
                trafficFlow.value = sample
                if (debug) {
                    runCatching {
                        File(vpnDir, "traffic.txt").writeText(
                            "${sample.txBytes} ${sample.rxBytes} ${sample.txRateBytesPerSec} ${sample.rxRateBytesPerSec}"
                        )
                    }
                }
                continue
            }
            // After the first tick away from Connected the flow is already null, so traffic.txt is
            // deleted once, on that first tick.
            if (trafficFlow.value != null && debug) File(vpnDir, "traffic.txt").delete()
            trafficFlow.value = null
        }
    }

    /**
     * The value is always set, but the log line is written only when it differs from the old one.
     * Disconnected reads ELEVATION_NEEDED while an elevation request is open.
     */
    internal fun publishState(state: ConnectionState) {
        val changed = stateFlow.value != state
        stateFlow.value = state
        val text = when (state) {
            is Connected -> "CONNECTED ${state.serverName}"
            is ErrorState -> "ERROR ${state.message}"
            Connecting -> "CONNECTING"
            Disconnecting -> "DISCONNECTING"
            Disconnected -> if (elevationFlow.value) "ELEVATION_NEEDED" else "DISCONNECTED"
        }
        if (changed) {
            if (state is ErrorState) {
                Log.error("vpn", text)
            } else {
                // A null session is reported as vpn.
                Log.info("vpn", "$text mode=${if (session?.systemProxy == true) "proxy" else "vpn"}")
            }
        }
        if (!debug) return
        runCatching {
            File(vpnDir, "state.txt").writeText(
                "${ProcessHandle.current().pid()} ${if (WindowsNetworkHelper.isAdmin()) 1 else 0} $text"
            )
        }
    }

    /**
     * Returns the uplink name only after a TUN connection recorded an adapter and while the core
     * reports 1 for running.
     */
    fun getOutboundInterface(): String? {
        if (adapter == null) return null
        if (core?.AnikaIsRunning() != 1) return null
        return WindowsNetworkHelper.findAdapterExcluding("anika0")?.name
    }

    /** Proxy port and credentials of the running tunnel, for clients that use the proxy directly. */
    @Volatile
    internal var proxyInfo: TunnelEndpoint? = null

    override fun connect(session: TunnelSession) {
        // Without admin rights a TUN session is dropped and any running core is stopped under the
        // lock. Because elevationFlow is set before publishState, the published text reads
        // ELEVATION_NEEDED.
        if (!session.systemProxy && !WindowsNetworkHelper.isAdmin()) {
            this.session = null
            scope.launch { mutex.withLock { stopCore() } }
            elevationFlow.value = true
            publishState(Disconnected)
            return
        }

        elevationFlow.value = false
        _killSwitchState.value = false

        // copy() with the new kill switch equal to the new session means every other field
        // matches. This path publishes no Connecting state and launches StartTunnelJob instead of
        // ConnectTunnelJob. An identical session takes the full path.
        val previous = this.session
        // A live connection whose session differs only in the kill switch is not restarted.
        if (previous != null && previous != session && stateFlow.value is Connected &&
            previous.copy(killSwitch = session.killSwitch) == session) {
            this.session = session
            scope.launch { StartTunnelJob(this@VpnController, session).runWithScope(this) }
            return
        }
        this.session = session
        publishState(Connecting)
        scope.launch { ConnectTunnelJob(this@VpnController, session).runWithScope(this) }
    }

    override suspend fun setAutostart(enabled: Boolean): Boolean = withContext(Dispatchers.IO) {
        AutostartToggleJob(enabled, this@VpnController).runWithScope(this)
    }

    override fun acceptElevation() {
        // The flag is cleared before the relaunch starts, so the prompt closes at once.
        elevationFlow.value = false
        scope.launch { ElevationRelaunch(this@VpnController).runSuspend() }
    }

    override fun declineElevation() {
        elevationFlow.value = false
        // elevationFlow is now false, so re-publishing Disconnected changes the text from
        // ELEVATION_NEEDED to DISCONNECTED.
        publishState(stateFlow.value)
    }

    override fun disconnect() {
        // Clearing the session first makes any start or restart in flight fail its identity check
        // and stop.
        session = null
        publishState(Disconnecting)
        scope.launch { KillSwitchCleanupJob(this@VpnController).runWithScope(this) }
    }

    fun stopBlocking() {
        session = null
        // Blocks the caller until any start in progress releases the mutex, at most 8 s.
        runBlocking { runCatching { TimeoutCoroutine(this@VpnController)() } }
    }

    /** Starts the core for the session; returns the error, or null once connected. */
    internal suspend fun startTunnel(session: TunnelSession): String? {
        try {
            val core = this.core ?: WindowsNetworkHelper.loadCore().also { this.core = it }
            // This also restores any saved proxy settings before a new start.
            stopCore()
            val uplink = waitForAdapter() ?: error("no network: check the connection and try again")
            // Only TUN mode refuses another VPN uplink; proxy mode accepts it.
            if (!session.systemProxy && uplink.vpn) error("another VPN is on (${uplink.name}): turn it off first")
            val hosts = XrayConfigBuilder.extractServerHosts(session.rowConfig)
            val resolved = if (testMode) {
                hosts.associateWith { listOf("203.0.113.1") }
            } else {
                HostResolver().resolve(hosts)
            }
            if (testMode) log("dead test: ${hosts.size} server names pinned (a row with plain addresses stays alive)")
            // The core log is rotated before each start.
            LogRotator.rotate(coreLogFile)
            val base = session.toRequest(Platform.WINDOWS, resolved, CredentialGenerator.generate(), coreLogFile.absolutePath)
            val config = if (session.systemProxy) {
                // The search for free ports starts from the ports the request asks for.
                val httpPort = WindowsProxyManager.findFreePort(base.httpPort)
                base.copy(
                    mode = Mode.PROXY,
                    socksPort = WindowsProxyManager.findFreePort(base.socksPort),
                    httpPort = httpPort,
                    httpAuth = false
                )
            } else {
                base.copy(outboundInterface = uplink.name)
            }
            val json = XrayConfigBuilder.buildConfig(session.rowConfig, config)
            if (this.session !== session) return "cancelled"
            applyKillSwitch(core, session)
            takeStringAndFree(core, core.AnikaStart(toNullTerminatedUtf8(json)))?.let { throw IllegalStateException(it) }
            if (session.systemProxy) {
                // The system proxy is switched only after the core has started. A failure throws,
                // and stopCore in the catch restores the snapshot.
                WindowsProxyManager.replaceProxyWithSnapshot("127.0.0.1:${config.httpPort}", snapshotFile)?.let { throw IllegalStateException(it) }
            }
            // The adapter is read again after the start, so watchNetwork compares against the
            // route as it is now.
            adapter = if (session.systemProxy) null else WindowsNetworkHelper.findAdapterExcluding("anika0")
            proxyInfo = if (!session.localProxy && !session.systemProxy) {
                null
            } else {
                // Credentials are exposed only when HTTP auth is on. Proxy mode turns it off, so
                // there they are null.
                TunnelEndpoint(config.httpPort, if (config.httpAuth) config.credentials else null)
            }
            if (this.session === session) publishState(Connected(session.serverName, System.currentTimeMillis()))
            return null
        } catch (e: Throwable) {
            stopCore()
            return e.message ?: e.toString()
        }
    }

    /**
     * The proxy snapshot is restored and proxyInfo cleared even when no core was ever loaded. The
     * core is stopped only if it does not report 0 for running, and all failures are swallowed.
     * The kill switch is left as it is.
     */
    internal fun stopCore() {
        runCatching { WindowsProxyManager.restoreProxySnapshot(snapshotFile) }
        proxyInfo = null
        val core = core ?: return
        runCatching {
            if (core.AnikaIsRunning() != 0) takeStringAndFree(core, core.AnikaStop())
        }
    }

    /** Waits up to 2 s for a default route that is not the tunnel's own adapter. */
    private suspend fun waitForAdapter(): Uplink? {
        repeat(20) {
            val best = WindowsNetworkHelper.getBestAdapter()
            if (best?.name != "anika0") return best
            delay(100)
        }
        return null
    }

    /**
     * outage records that the non-tunnel adapter vanished while connected. The branches are tried
     * in order: core stopped in any mode, then proxy mode, then no adapter, then a new adapter
     * name, then a changed adapter, a recovery or a wake. Only that last branch probes, and a good
     * probe stores the new adapter. restart runs inline, so the loop pauses until it returns.
     */
    private suspend fun watchNetwork() {
        var outage = false
        var last = System.currentTimeMillis()
        while (true) {
            delay(1000)
            // A gap over 15 s between ticks means the machine was asleep.
            val resumed = System.currentTimeMillis() - last > 15_000
            val established = session
            if (established == null || stateFlow.value !is Connected) {
                outage = false
            } else {
                runCatching {
                    val before = adapter
                    val now = WindowsNetworkHelper.findAdapterExcluding("anika0")
                    when {
                        core?.AnikaIsRunning() == 0 -> restart(established, "the core stopped")
                        // Proxy mode has no adapter to watch.
                        established.systemProxy -> Unit
                        now == null -> if (!outage) {
                            outage = true
                            log("network away")
                        }
                        before != null && before.name != now.name ->
                            restart(established, "adapter ${before.name} -> ${now.name}")
                        now != before || outage || resumed -> {
                            val reason = when {
                                resumed -> "wake"
                                outage -> "network back"
                                else -> "gateway changed"
                            }
                            log("$reason: checking")
                            if (probeInternet()) {
                                adapter = now
                                log("$reason: tunnel works")
                            } else {
                                restart(established, "$reason: tunnel dead")
                            }
                        }
                    }
                    // The branch above has already read outage, so clearing it here ends a
                    // recovery after a single check.
                    if (now != null) outage = false
                }
            }
            // last is stamped after the work of the tick, so time spent probing or restarting does
            // not count as sleep.
            last = System.currentTimeMillis()
        }
    }

    /** Checks that the internet answers through the tunnel, with up to four tries. */
    private suspend fun probeInternet(): Boolean {
        repeat(4) {
            try {
                val conn = URI("http://${System.getProperty("anika.fixedHostOverride") ?: "1.1.1.1"}/").toURL().openConnection() as HttpURLConnection
                conn.connectTimeout = 4_000
                conn.readTimeout = 4_000
                conn.useCaches = false
                conn.instanceFollowRedirects = false
                try {
                    conn.responseCode
                } finally {
                    conn.disconnect()
                }
                return true
            } catch (e: Throwable) {
                log("probe failed: $e")
                delay(1000)
            }
        }
        return false
    }

    /**
     * The session identity is checked before each attempt and again inside the lock.
     */
    internal suspend fun restart(established: TunnelSession, reason: String) {
        if (session !== established) return
        log("restart: $reason")
        publishState(Connecting)
        var attempts = 0
        while (true) {
            if (session !== established) return
            val result = mutex.withLock {
                // A session replaced while waiting for the lock also yields null, which ends the
                // loop without starting anything.
                if (session !== established) null else startTunnel(established)
            }
            if (result == null) {
                log("restart done")
                return
            }
            log("restart failed: $result")
            // Keep retrying while the network is away; give up after five failures on a working network.
            if (result == "no network: check the connection and try again" ||
                WindowsNetworkHelper.findAdapterExcluding("anika0") == null || ++attempts < 5) {
                delay(3000)
                continue
            }
            if (session !== established) return
            // On giving up the session is cleared before the kill switch is removed, so no other
            // start or restart treats it as current.
            session = null
            mutex.withLock { removeKillSwitch() }
            publishState(ErrorState(result))
            return
        }
    }

    companion object : VpnCommandHandler()
}
