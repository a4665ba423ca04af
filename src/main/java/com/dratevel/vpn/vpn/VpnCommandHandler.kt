/*
 * Each handle*Args method looks for its own switch and returns null when it is absent, so a caller
 * can try them in turn and use the first non-null value as the exit code. Native kill-switch calls
 * are wrapped in runCatching, so a thrown exception becomes an error string, just like one
 * returned by the core.
 */
package com.dratevel.vpn.vpn

import java.io.File

/** Handles the command-line switches for autostart, kill switch reset and uninstall cleanup, and registers the URL scheme. */
open class VpnCommandHandler internal constructor() {

    /**
     * The whole argv is passed to the running instance, and the wait flag is set only for a
     * relaunch carrying --elevated-connect.
     */
    fun acquireSingleInstance(
        tag: String,
        argv: Array<String>,
        onSecondInstance: (List<String>) -> Unit,
    ): Boolean =
        WindowsNetworkHelper.acquireSingleInstance(
            signalTag = tag,
            wait = argv.contains("--elevated-connect"),
            secondInstanceArgs = argv.toList(),
            onSecondInstance = onSecondInstance,
        )

    /**
     * Expects "--configure-autostart <install|remove> <user>". Returns null without the switch, 2
     * for bad arguments or unknown app path, 1 when the task call reports an error, 0 otherwise.
     */
    fun handleHelperArgs(argv: Array<String>): Int? {
        val command = argv.indexOf("--configure-autostart")
        if (command < 0) return null
        // The user id sits two places after the switch: "--configure-autostart install 42" takes
        // 42. A missing user returns 2 before the mode is read.
        val taskUserId = argv.getOrNull(command + 2) ?: return 2
        val application = WindowsNetworkHelper.getAppPath() ?: return 2
        val task = WindowsNetworkHelper.autostartTaskName("AnikaVPN", taskUserId)
        val result = when (argv[command + 1]) {
            "install" -> WindowsNetworkHelper.createLogonTask(task, application, "--autostart", taskUserId)
            "remove" -> WindowsNetworkHelper.deleteTask(task)
            else -> return 2
        }
        return if (result == null) 0 else 1
    }

    fun handleServiceArgs(argv: Array<String>): Int? {
        val command = argv.indexOf("--reset-killswitch")
        if (command < 0) return null
        val off = runCatching {
            val core = WindowsNetworkHelper.loadCore()
            takeStringAndFree(core, core.AnikaKillSwitchOff())
        }
            .getOrElse { it.toString() }
        if (off != null) return 1
        // The path after the switch is deleted only if its file name is exactly killswitch, and
        // only once the kill switch was turned off without error.
        argv.getOrNull(command + 1)
            ?.let(::File)
            ?.takeIf { it.name == "killswitch" }
            ?.delete()
        return 0
    }

    fun handleMaintenanceArgs(argv: Array<String>): Int? {
        if (!argv.contains("--uninstall-cleanup")) return null
        val killSwitchError = runCatching {
            val core = WindowsNetworkHelper.loadCore()
            takeStringAndFree(core, core.AnikaKillSwitchOff())
        }
            .getOrElse { it.toString() }
        // Every cleanup step still runs after an earlier failure; problem only records whether any
        // step failed.
        var problem = killSwitchError != null
        WindowsNetworkHelper.listTaskFiles("AnikaVPN Autostart-")
            .forEach { if (WindowsNetworkHelper.deleteTask(it) != null) problem = true }
        val coreDir = File(System.getenv("APPDATA") ?: System.getProperty("user.home"), "AnikaVPN/vpn")
        try {
            WindowsProxyManager.restoreProxySnapshot(File(coreDir, "proxy-snapshot.json"))
        } catch (e: Throwable) {
            problem = true
        }
        // The marker is only removed once the kill switch is actually off.
        if (killSwitchError == null) File(coreDir, "killswitch").delete()
        return if (problem) 1 else 0
    }

    fun registerUrlScheme() {
        val application = WindowsNetworkHelper.getAppPath() ?: return
        // Registration errors are swallowed, and nothing is registered when the app path is
        // unknown.
        runCatching { WindowsNetworkHelper.registerUrlProtocol("anikavpn", "AnikaVPN", application) }
    }
}
