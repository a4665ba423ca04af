/*
 * Supplies device details on Windows by running the reg command-line tool and parsing its output.
 * The device id comes from the registry MachineGuid when that can be read, or else from a UUID
 * kept in a device-id file. It is hashed with sha256Key before it is exposed. The OS description
 * is built lazily on first read.
 */
package com.dratevel.vpn.di

import com.dratevel.vpn.subscription.DeviceInfo
import com.dratevel.vpn.subscription.DigestUtil
import java.io.File
import java.util.Locale
import java.util.UUID

// Windows device information: installation identifier (MachineGuid from the
// registry, with a file fallback) and OS version.
internal class WindowsPlatform(dataDir: String) : DeviceInfo {
    /**
     * Computed once at construction, so the registry query or file access happens when the object
     * is created.
     */
    override val deviceId: String = run {
        val raw = readMachineGuid()
            ?: readOrCreateDeviceId(File(dataDir, "device-id"))
        DigestUtil.sha256Key("com.example.app", raw)
    }
    override val platformId = "windows"
    override val platformName = "Windows"
    override val osVersion: String = System.getProperty("os.version") ?: ""
    override val deviceType = "PC"
    override val locale: String get() = Locale.getDefault().toLanguageTag()

    override val osDescription: String by lazy { describeWindows() }

    // Reads MachineGuid from the registry.
    private fun readMachineGuid(): String? =
        queryRegistry("HKLM\\SOFTWARE\\Microsoft\\Cryptography", "MachineGuid")

    // Uses the build number from the registry; "10.0" with build 22000 or later is shown as Windows 11.
    private fun describeWindows(): String {
        val build = queryRegistry(
            "HKLM\\SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion", "CurrentBuild"
        )?.toIntOrNull()
        return if (build != null) {
            // For example, os.version 10.0 with build 22631 gives "Windows 11 (build 22631)",
            // while build 19045 gives "Windows 10.0 (build 19045)".
            val marketing = if (osVersion == "10.0" && build >= 22000) "11" else osVersion
            "Windows $marketing (build $build)"
        } else "Windows $osVersion"
    }

    /**
     * Any exception, such as reg failing to start, yields null through runCatching. A value that
     * does not match also yields null. Only the first non-space token of a REG_SZ value is
     * captured. Output is read fully before waitFor, so the process is not left blocked on a full
     * pipe.
     */
    private fun queryRegistry(key: String, value: String): String? = runCatching {
        val process = ProcessBuilder("reg", "query", key, "/v", value)
            .redirectErrorStream(true)
            .start()
        val output = process.inputStream.bufferedReader().readText()
        process.waitFor()
        Regex("""$value\s+REG_SZ\s+(\S+)""")
            .find(output)
            ?.groupValues
            ?.get(1)
    }.getOrNull()

    private fun readOrCreateDeviceId(file: File): String {
        // Trimmed content from an existing file is reused, keeping the id stable across runs.
        if (file.exists()) return file.readText().trim()
        val generated = UUID.randomUUID().toString()
        file.writeText(generated)
        return generated
    }
}
