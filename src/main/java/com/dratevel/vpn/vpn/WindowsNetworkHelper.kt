package com.dratevel.vpn.vpn

import com.sun.jna.Memory
import com.sun.jna.Native
import com.sun.jna.NativeLibrary
import com.sun.jna.Pointer
import com.sun.jna.WString
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.File
import java.lang.management.ManagementFactory
import kotlin.text.Charsets

internal object WindowsNetworkHelper {

    // The system library bindings are loaded on first use.

    private val ipHlpLazy = lazy { Native.load("iphlpapi", IpHlp::class.java) }
    private val ipHlp by ipHlpLazy

    private val shell32Lazy = lazy { Native.load("shell32", Shell32::class.java) }
    private val shell32 by shell32Lazy

    private val kernel32Lazy = lazy { Native.load("kernel32", Kernel32::class.java) }
    private val kernel32 by kernel32Lazy

    private val advapi32Lazy = lazy { Native.load("advapi32", Advapi32::class.java) }
    private val advapi32 by advapi32Lazy

    // wintun.dll, loaded ahead of the core.
    private var wintun: NativeLibrary? = null

    // IANA interface types treated as virtual: PROP_VIRTUAL (53), TUNNEL (131), PPP (23).
    private val virtualAdapterTypes = setOf(53, 131, 23)

    private val vpnNameKeywords = listOf("wintun", "tap-windows", "wireguard", "openvpn", "tailscale", "zerotier", "vpn")

    /** The resources directory holding anikacore.dll. */
    fun resourcesDir(): File {
        val property = System.getProperty("compose.application.resources.dir")
        if (property != null) {
            val dir = File(property)
            if (File(dir, "anikacore.dll").exists()) return dir
        }
        throw IllegalStateException("core files not found")
    }

    /** Loads wintun.dll and the core library from [resourcesDir] and points the core at that directory. */
    fun loadCore(): AnikaCore {
        val dir = resourcesDir()
        wintun = NativeLibrary.getInstance(File(dir, "wintun.dll").absolutePath)
        val core = Native.load(File(dir, "anikacore.dll").absolutePath, AnikaCore::class.java)
        core.AnikaSetAssetDir(toNullTerminatedUtf8(dir.absolutePath))
        return core
    }

    fun isAdmin(): Boolean = runCatching { shell32.IsUserAnAdmin() }.getOrDefault(false)

    // True when the current token is elevated, or when elevation cannot be
    // determined.
    fun isElevated(): Boolean {
        if (isAdmin()) return true
        return runCatching {
            val tokenRef = PointerByReference()
            if (!advapi32.OpenProcessToken(kernel32.GetCurrentProcess(), TOKEN_QUERY, tokenRef)) {
                return@runCatching true
            }
            try {
                // TokenElevationType 2 (TokenElevationTypeFull) means elevated.
                val elevationType = IntByReference()
                if (!advapi32.GetTokenInformation(
                        tokenRef.value, TOKEN_ELEVATION_TYPE, elevationType,
                        Int.SIZE_BYTES, IntByReference(),
                    )
                ) return@runCatching true
                elevationType.value == 2
            } finally {
                kernel32.CloseHandle(tokenRef.value)
            }
        }.getOrDefault(true)
    }

    /** The adapter Windows picks as best interface towards [DNS_PROBE_IP], or null. */
    fun getBestAdapter(): Uplink? {
        val index = IntByReference()
        if (ipHlp.GetBestInterface(DNS_PROBE_IP, index) != NO_ERROR) return null
        val luid = LongByReference()
        if (ipHlp.ConvertInterfaceIndexToLuid(index.value, luid) != NO_ERROR) return null
        val name = getInterfaceAlias(luid.value) ?: return null
        return Uplink(name, "", isVirtualAdapter(luid.value))
    }

    /**
     * The IPv4 default route whose adapter is not [excludeName], picking the
     * lowest effective (route + interface) metric.
     */
    fun findAdapterExcluding(excludeName: String): Uplink? {
        val tablePtr = PointerByReference()
        if (ipHlp.GetIpForwardTable2(AF_INET, tablePtr) != NO_ERROR) return null
        val table = tablePtr.value ?: return null
        try {
            val count = table.getInt(0)
            var best: Uplink? = null
            var bestMetric = Long.MAX_VALUE
            for (i in 0 until count) {
                val off = 8L + i * MIB_IPFORWARD_ROW2_SIZE
                // Only default routes (destination prefix length 0).
                if (table.getByte(off + FORWARD_PREFIX_LENGTH) != 0.toByte()) continue

                val luid = table.getLong(off)
                val name = getInterfaceAlias(luid) ?: continue
                if (name == excludeName) continue

                val metric = (table.getInt(off + FORWARD_METRIC).toLong() and 0xffffffffL) +
                        (getInterfaceMetric(luid) ?: continue)
                if (metric < bestMetric) {
                    bestMetric = metric
                    val nextHopBytes = table.getByteArray(off + FORWARD_NEXTHOP, 4)
                    val gw = nextHopBytes.joinToString(".") { (it.toInt() and 0xff).toString() }
                    best = Uplink(name, gw, isVirtualAdapter(luid))
                }
            }
            return best
        } finally {
            ipHlp.FreeMibTable(table)
        }
    }

    /** The adapter named [alias] when it has an IPv4 route, or null. */
    fun findAdapter(alias: String): Uplink? {
        val tablePtr = PointerByReference()
        if (ipHlp.GetIpForwardTable2(AF_INET, tablePtr) != NO_ERROR) return null
        val table = tablePtr.value ?: return null
        try {
            for (i in 0 until table.getInt(0)) {
                val luid = table.getLong(8L + i * MIB_IPFORWARD_ROW2_SIZE)
                if (getInterfaceAlias(luid) == alias) return Uplink(alias, "", isVirtualAdapter(luid))
            }
            return null
        } finally {
            ipHlp.FreeMibTable(table)
        }
    }

    private fun getInterfaceAlias(luid: Long): String? {
        val buf = CharArray(NDIS_IF_MAX_STRING_SIZE + 1)
        if (ipHlp.ConvertInterfaceLuidToAlias(LongByReference(luid), buf, buf.size.toLong()) != NO_ERROR) {
            return null
        }
        return String(buf).substringBefore('\u0000').takeIf { it.isNotBlank() }
    }

    private fun getInterfaceMetric(luid: Long): Long? {
        val row = Memory(MIB_IPINTERFACE_ROW_SIZE)
        row.clear()
        row.setShort(OFF_IPIF_FAMILY, AF_INET.toShort())
        row.setLong(OFF_IPIF_IFLUID, luid)
        if (ipHlp.GetIpInterfaceEntry(row) != NO_ERROR) return null
        // Only connected interfaces count.
        if (row.getByte(OFF_IPIF_CONNECTED) == 0.toByte()) return null
        return row.getInt(OFF_IPIF_METRIC).toLong() and 0xffffffffL
    }

    private fun isVirtualAdapter(luid: Long): Boolean {
        if ((luid ushr 48).toInt() in virtualAdapterTypes) return true
        val row = Memory(MIB_IF_ROW2_SIZE)
        row.clear()
        row.setLong(0L, luid)
        if (ipHlp.GetIfEntry2(row) != NO_ERROR) return false
        val description = row.getWideString(IFROW2_DESCRIPTION).lowercase()
        return vpnNameKeywords.any { it in description }
    }

    // ---- Single instance + second-process signaling ----

    private var mutexHandle: Pointer? = null

    /**
     * Single-instance lock over a named auto-reset event. Returns true if this
     * process is the first: it starts a watcher that calls [onSecondInstance]
     * with the arguments handed over by each later launch. Otherwise signals the
     * running instance, first handing it [secondInstanceArgs] unless [wait], and
     * returns false. With [wait], keeps retrying for up to 15 seconds.
     */
    fun acquireSingleInstance(
        signalTag: String,
        wait: Boolean,
        secondInstanceArgs: List<String>,
        onSecondInstance: (List<String>) -> Unit,
    ): Boolean {
        val sa = createWorldAccessibleSecurityAttributes()
        val eventName = WString("Local\\$signalTag-show")
        val deadline = System.currentTimeMillis() + if (wait) 15_000L else 0L
        while (true) {
            val event = kernel32.CreateEventW(sa, false, false, eventName)
            val code = Native.getLastError()
            if (event != null && code != ERROR_ALREADY_EXISTS) {
                mutexHandle = kernel32.CreateMutexW(sa, false, WString("Local\\$signalTag-running"))

                // Shared memory through which a later launch hands its arguments to this process.
                val map = kernel32.CreateFileMappingW(
                    Pointer.createConstant(-1L), sa, PAGE_READWRITE, 0, SHARED_SIZE, WString("Local\\$signalTag-args"),
                )
                val shared = map?.let { kernel32.MapViewOfFile(it, FILE_MAP_WRITE, 0, 0, 0) }

                Thread({
                    while (true) {
                        if (kernel32.WaitForSingleObject(event, INFINITE) != WAIT_OBJECT_0) {
                            Thread.sleep(1000)
                            continue
                        }

                        runCatching { onSecondInstance(readSharedArgs(shared)) }
                    }
                }, "second-start").apply { isDaemon = true }.start()
                return true
            }
            if (System.currentTimeMillis() >= deadline) {
                val existing = event ?: kernel32.OpenEventW(EVENT_MODIFY_STATE, false, eventName) ?: return false

                // Without waiting, the arguments are handed over before the event is signalled.
                if (!wait) runCatching { writeSharedArgs(WString("Local\\$signalTag-args"), secondInstanceArgs) }
                kernel32.SetEvent(existing)
                kernel32.CloseHandle(existing)
                return false
            }
            event?.let { kernel32.CloseHandle(it) }
            Thread.sleep(100)
        }
    }

    private fun writeSharedArgs(name: WString, args: List<String>) {
        val payload = args.joinToString("\n").toByteArray()
        if (payload.isEmpty() || payload.size > SHARED_SIZE - 4) return

        val map = kernel32.OpenFileMappingW(FILE_MAP_WRITE, false, name) ?: return
        val view = kernel32.MapViewOfFile(map, FILE_MAP_WRITE, 0, 0, 0 )
        if (view != null) {
            view.write(4, payload, 0, payload.size)
            view.setInt(0, payload.size)
            kernel32.UnmapViewOfFile(view)
        }
        kernel32.CloseHandle(map)
    }

    private fun readSharedArgs(shared: Pointer?): List<String> {
        val view = shared ?: return emptyList()
        val length = view.getInt(0)
        if (length <= 0 || length > SHARED_SIZE - 4) return emptyList()

        val payload = ByteArray(length)
        view.read(4, payload, 0, length)
        // Clear the length so a later signal without arguments does not replay these.
        view.setInt(0, 0)
        return String(payload).split("\n").filter { it.isNotBlank() }
    }

    /**
     * Security attributes whose descriptor grants everyone full access at medium
     * integrity, or null if the descriptor cannot be built.
     */
    private fun createWorldAccessibleSecurityAttributes(): Memory? {
        val pSecurityDescriptor = PointerByReference()
        return if (advapi32.ConvertStringSecurityDescriptorToSecurityDescriptorW(
                WString("D:(A;;GA;;;WD)S:(ML;;NW;;;ME)"), 1, pSecurityDescriptor, null,
            )
        ) {
            // SECURITY_ATTRIBUTES is { DWORD nLength; <4 bytes padding>; LPVOID pSD; BOOL }.
            val sa = Memory(24L)
            sa.clear()
            sa.setInt(0L, 24)
            sa.setPointer(8L, pSecurityDescriptor.value)
            sa
        } else null
    }

    // ---- Protocol registration ----

    private val hkeyCurrentUser = Pointer(HKEY_CURRENT_USER)

    /** Writes an HKCU\Software\Classes\[protocol] scheme with an "open" handler. */
    fun registerUrlProtocol(protocol: String, friendlyName: String, appPath: String) {
        val base = "Software\\Classes\\$protocol"
        setRegistryValue(base, null, "URL:$friendlyName")
        setRegistryValue(base, "URL Protocol", "")
        setRegistryValue("$base\\shell\\open\\command", null, "\"$appPath\" \"%1\"")
    }

    private fun setRegistryValue(subKey: String, valueName: String?, value: String) {
        val key = PointerByReference()
        if (advapi32.RegCreateKeyExW(
                hkeyCurrentUser, WString(subKey), 0, null, 0, KEY_WRITE, null, key, null
            ) != ERROR_SUCCESS
        ) return

        val data = "$value\u0000".toCharArray()
        advapi32.RegSetValueExW(key.value, valueName?.let { WString(it) }, 0, REG_SZ, data, data.size * 2)
        advapi32.RegCloseKey(key.value)
    }

    // ---- Scheduled-task provisioning ----

    /** "DOMAIN\user" from USERDOMAIN and user.name, leaving out whichever is missing. */
    fun getUserDomainAndName(): String =
        listOfNotNull(System.getenv("USERDOMAIN"), System.getProperty("user.name")).joinToString("\\")

    fun autostartTaskName(prefix: String, userId: String): String =
        "$prefix Autostart-${userId.substringAfterLast('\\')}"

    fun taskExists(taskName: String): Boolean =
        runCommand("schtasks", "/Query", "/TN", taskName).first == 0

    fun createLogonTask(taskName: String, exePath: String, arguments: String, userId: String): String? {
        val xml = """
            <?xml version="1.0" encoding="UTF-16"?>
            <Task version="1.2" xmlns="http://schemas.microsoft.com/windows/2004/02/mit/task">
              <Triggers><LogonTrigger><Enabled>true</Enabled><UserId>${escapeXml(userId)}</UserId></LogonTrigger></Triggers>
              <Principals><Principal id="Author"><UserId>${escapeXml(userId)}</UserId><LogonType>InteractiveToken</LogonType><RunLevel>HighestAvailable</RunLevel></Principal></Principals>
              <Settings>
                <MultipleInstancesPolicy>IgnoreNew</MultipleInstancesPolicy>
                <DisallowStartIfOnBatteries>false</DisallowStartIfOnBatteries>
                <StopIfGoingOnBatteries>false</StopIfGoingOnBatteries>
                <ExecutionTimeLimit>PT0S</ExecutionTimeLimit>
                <Priority>4</Priority>
              </Settings>
              <Actions Context="Author"><Exec><Command>${escapeXml(exePath)}</Command><Arguments>${escapeXml(arguments)}</Arguments></Exec></Actions>
            </Task>
        """.trimIndent() + "\n"

        // Written as UTF-16LE with a byte-order mark, matching the declared encoding.
        return runCatching {
            val temp = java.io.File.createTempFile("task", ".xml", java.io.File(System.getenv("SystemRoot") ?: "C:\\Windows", "Temp"))
            try {
                val bom = byteArrayOf(0xFF.toByte(), 0xFE.toByte())
                temp.writeBytes(bom + xml.toByteArray(Charsets.UTF_16LE))
                val (code, out) = runCommand("schtasks", "/Create", "/TN", taskName, "/XML", temp.absolutePath, "/F")
                if (code == 0) null else "schtasks $code: ${out.trim()}"
            } finally {
                temp.delete()
            }
        }.getOrElse { it.message ?: it.toString() }
    }

    /** Names of the task files under %SystemRoot%\System32\Tasks that start with [prefix]. */
    fun listTaskFiles(prefix: String): List<String> {
        val tasksDir = java.io.File(System.getenv("SystemRoot") ?: "C:\\Windows", "System32\\Tasks")
        return tasksDir.listFiles()?.filter { it.isFile && it.name.startsWith(prefix) }?.map { it.name }.orEmpty()
    }

    /** Deletes a scheduled task; returns an error message, or null on success or if absent. */
    fun deleteTask(taskName: String): String? {
        if (!taskExists(taskName)) return null
        val (code, out) = runCommand("schtasks", "/Delete", "/TN", taskName, "/F")
        return if (code == 0) null else "schtasks $code: ${out.trim()}"
    }

    /** Runs a command, returning its exit code plus merged stdout/stderr, or -1 and the error message. */
    private fun runCommand(vararg command: String): Pair<Int, String> = runCatching {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText()
        process.waitFor() to out
    }.getOrElse { -1 to (it.message ?: it.toString()) }

    private fun escapeXml(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    // ---- Elevation ----

    /** Full path to the running executable as set by the jpackage launcher, or null. */
    fun getAppPath(): String? = System.getProperty("jpackage.app-path")

    /**
     * ShellExecute "runas": re-launches the running executable elevated with
     * [args]. Without a launcher executable, relaunches this JVM's own command
     * with its options, class path and main class instead.
     *
     * In that case the full JVM command line is written to an @argfile in
     * [tmpDir], one quoted argument per line, and only that file's path is
     * passed on.
     */
    fun relaunchElevated(args: List<String>, tmpDir: java.io.File): Boolean {
        val target: String
        val params: String
        if (getAppPath() == null) {
            target = ProcessHandle.current().info().command().orElse(null) ?: return false
            val mainClass = System.getProperty("sun.java.command").orEmpty().substringBefore(' ')
            val childCommand = ManagementFactory.getRuntimeMXBean().inputArguments +
                listOf("-cp", System.getProperty("java.class.path"), mainClass) + args
            val argFile = java.io.File(tmpDir, "relaunch.args")
            argFile.writeText(childCommand.joinToString("\n") { arg -> "\"" + arg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"" })
            params = "\"@${argFile.absolutePath}\""
        } else {
            target = getAppPath()!!
            params = args.joinToString(" ") { if (' ' in it) "\"$it\"" else it }
        }
        val result = shell32.ShellExecuteW(null, WString("runas"), WString(target), WString(params), WString(System.getProperty("user.dir")), 1)
        return Pointer.nativeValue(result) > 32
    }

    private const val TOKEN_QUERY = 8
    private const val TOKEN_ELEVATION_TYPE = 18
    private const val HKEY_CURRENT_USER = -0x7FFFFFFFL
    private const val EVENT_MODIFY_STATE = 0x0002
    private const val SHARED_SIZE = 8192

    // 8.8.8.8 as a DWORD.
    private const val DNS_PROBE_IP = 0x08080808
    private const val AF_INET: Short = 2
    private const val NO_ERROR = 0

    private const val MIB_IPFORWARD_ROW2_SIZE = 104L
    private const val FORWARD_PREFIX_LENGTH = 40L
    private const val FORWARD_NEXTHOP = 48L
    private const val FORWARD_METRIC = 84L

    private const val NDIS_IF_MAX_STRING_SIZE = 256

    private const val MIB_IPINTERFACE_ROW_SIZE = 256L
    private const val OFF_IPIF_FAMILY = 0L
    private const val OFF_IPIF_IFLUID = 8L
    private const val OFF_IPIF_METRIC = 148L
    private const val OFF_IPIF_CONNECTED = 156L

    private const val MIB_IF_ROW2_SIZE = 1400L
    private const val IFROW2_DESCRIPTION = 542L

    private const val ERROR_ALREADY_EXISTS = 183
    private const val PAGE_READWRITE = 4
    private const val FILE_MAP_WRITE = 2
    private const val INFINITE = -1
    private const val WAIT_OBJECT_0 = 0

    private const val KEY_WRITE = 0x20006
    private const val REG_SZ = 1
    private const val ERROR_SUCCESS = 0
}
