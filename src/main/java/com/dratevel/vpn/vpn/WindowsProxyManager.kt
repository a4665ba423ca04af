package com.dratevel.vpn.vpn

import com.sun.jna.Memory
import com.sun.jna.Native
import com.sun.jna.ptr.IntByReference
import kotlinx.serialization.json.Json
import java.io.File
import java.lang.ref.Reference
import java.net.InetAddress
import java.net.ServerSocket

internal object WindowsProxyManager {

    // Tries INTERNET_PER_CONN_FLAGS_UI (10) first, then INTERNET_PER_CONN_FLAGS (1).
    fun readSystemProxy(): ProxySettings? =
        queryProxySettings(10) ?: queryProxySettings(1)

    private fun queryProxySettings(flagsOption: Int): ProxySettings? {
        // Flags, proxy server (2), bypass list (3) and autoconfig URL (4), one 16-byte option entry each.
        val optionCodes = intArrayOf(flagsOption, 2, 3, 4)
        val optionArray = Memory(optionCodes.size * 16L).apply {
            clear()
            // Each entry holds its option code at offset 0; WinINet writes the value at offset 8.
            optionCodes.forEachIndexed { index, value -> setInt(index * 16L, value) }
        }
        val list = buildOptionBlock(optionArray, optionCodes.size)
        // Matches the 32-byte list header written by buildOptionBlock.
        val size = IntByReference(32)
        // 75: INTERNET_OPTION_PER_CONNECTION_OPTION
        if (!winInet.InternetQueryOptionW(null, 75, list, size)) return null
        // The flags entry is first, so its value is at offset 8.
        return ProxySettings(
            flags = optionArray.getInt(8),
            server = readWideStringOption(optionArray, 1),
            bypass = readWideStringOption(optionArray, 2),
            pacUrl = readWideStringOption(optionArray, 3)
        )
    }

    fun applyProxySettings(settings: ProxySettings): Boolean {
        // One wchar_t per char plus a terminator (2 bytes each on Windows), e.g. "a:1" takes 8 bytes.
        val strings = listOf(settings.server, settings.bypass, settings.pacUrl).map { value ->
            Memory((value.length + 1L) * Native.WCHAR_SIZE).also { it.setWideString(0, value) }
        }
        val optionArray = Memory(4 * 16L).apply {
            clear()
            // Always written as INTERNET_PER_CONN_FLAGS (1), whichever flags option was read.
            setInt(0, 1)
            setInt(8, settings.flags)
            listOf(2, 3, 4).forEachIndexed { index, code ->
                setInt((index + 1) * 16L, code)
                setPointer((index + 1) * 16L + 8, strings[index])
            }
        }
        val list = buildOptionBlock(optionArray, 4)
        val applied = winInet.InternetSetOptionW(null, 75, list, 32)
        // Keeps the option array and the string buffers from being collected and freed before
        // WinINet has read them.
        Reference.reachabilityFence(optionArray)
        Reference.reachabilityFence(strings)
        // Tell WinINet that the settings changed (39) and make it reload them (37).
        winInet.InternetSetOptionW(null, 39, null, 0)
        winInet.InternetSetOptionW(null, 37, null, 0)
        return applied
    }

    // Builds the 32-byte option list header: size, option count and a pointer to the options.
    private fun buildOptionBlock(optionArray: Memory, count: Int): Memory {
        val list = Memory(32L)
        list.clear()
        // Offsets 4 to 15 stay zero after clear(), so the connection name is null, which selects
        // the LAN settings.
        list.setInt(0, 32)
        list.setInt(16, count)
        list.setPointer(24, optionArray)
        return list
    }

    private val json = Json { ignoreUnknownKeys = true }

    // Points the system proxy at the given address and saves the previous settings to the snapshot file
    // so they can be restored later. Returns null on success or an error message.
    @Synchronized
    fun replaceProxyWithSnapshot(localProxyUrl: String, snapshotFile: File): String? {
        val current = readSystemProxy() ?: return "cannot read the Windows proxy settings"
        val snapshot = readSnapshot(snapshotFile)
        // A leftover snapshot already holds the original settings; keep them instead of the current ones.
        val old = snapshot?.old ?: current
        // Written before the proxy is changed, so a crash after this point still leaves the old
        // settings to restore.
        snapshotFile.writeText(json.encodeToString(ProxySnapshot.serializer(), ProxySnapshot(old, localProxyUrl)))
        val applied = applyProxySettings(
            ProxySettings(
                // PROXY_TYPE_DIRECT | PROXY_TYPE_PROXY
                flags = 3,
                server = localProxyUrl,
                bypass = "localhost;127.*;10.*;172.16.*;172.17.*;172.18.*;172.19.*;172.20.*;172.21.*;172.22.*;172.23.*;172.24.*;172.25.*;172.26.*;172.27.*;172.28.*;172.29.*;172.30.*;172.31.*;192.168.*;<local>",
                pacUrl = ""
            )
        )
        if (!applied) {
            // A leftover snapshot is put back as it was, so a later restore still finds the original
            // settings and the listener they were replaced with.
            snapshot?.let { snapshotFile.writeText(json.encodeToString(ProxySnapshot.serializer(), it)) }
                ?: snapshotFile.delete()
            return "cannot change the Windows proxy settings"
        }
        return null
    }

    // Restores the settings saved in the snapshot file; does nothing if there is no such file.
    @Synchronized
    fun restoreProxySnapshot(snapshotFile: File) {
        if (!snapshotFile.exists()) return
        val snapshot = readSnapshot(snapshotFile)
        val current = readSystemProxy()
        // Only touch the proxy if it is still our local listener (never overwrite a change the user made).
        // 2: PROXY_TYPE_PROXY
        val stillOurs = snapshot != null && current != null &&
            current.server == snapshot.applied && (current.flags and 2) != 0
        // A failed restore keeps the snapshot for a later try; an unreadable or foreign one is
        // just deleted.
        if (stillOurs && !applyProxySettings(snapshot!!.old)) return
        snapshotFile.delete()
    }

    private fun readSnapshot(file: File): ProxySnapshot? =
        runCatching { json.decodeFromString(ProxySnapshot.serializer(), file.readText()) }.getOrNull()

    fun findFreePort(preferredPort: Int): Int {
        val loopback = InetAddress.getByName("127.0.0.1")
        // Port 0 lets the system pick a free port; the socket is closed, only its number is
        // returned.
        return runCatching { ServerSocket(preferredPort, 1, loopback).use { it.localPort } }
            .getOrElse { ServerSocket(0, 1, loopback).use { it.localPort } }
    }

    private val winInet: WinInet by lazy { Native.load("wininet", WinInet::class.java) }
    private val kernel32: Kernel32Free by lazy { Native.load("kernel32", Kernel32Free::class.java) }

    private fun readWideStringOption(optionArray: Memory, itemIndex: Int): String {
        // A null value has nothing to free and reads as an empty string.
        val ptr = optionArray.getPointer(itemIndex * 16L + 8) ?: return ""
        val value = ptr.getWideString(0)
        kernel32.GlobalFree(ptr)   // WinINet allocated this; we are responsible for freeing it
        return value
    }
}
