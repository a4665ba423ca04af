/*
 * Starts the desktop VPN client. Helper, service and maintenance invocations exit at once, and a
 * single-instance lock makes later launches forward their arguments to the running process, which
 * then wires Koin, the tray, background coroutines and the Compose window. Launch arguments,
 * forwarded arguments, tray clicks and controller window requests all end in processActions or the
 * conflated show channel. handleStateJob turns each show request into isVisible and reopenDialog,
 * which the window reads. Connecting goes through handleConnectionState and openTunnel. Quitting
 * stops the tunnel on the background scope, disposes the tray and exits.
 */
package com.dratevel.vpn.desktop

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.platform.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.dratevel.vpn.di.CommonModule
import com.dratevel.vpn.di.platformModule
import com.dratevel.vpn.domain.Action as LaunchAction
import com.dratevel.vpn.domain.AddAction
import com.dratevel.vpn.domain.ConnectAction
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.DisconnectAction
import com.dratevel.vpn.domain.Disconnecting
import com.dratevel.vpn.domain.ImportInbox
import com.dratevel.vpn.domain.OpenAction
import com.dratevel.vpn.domain.ThemeMode
import com.dratevel.vpn.domain.ToggleAction
import com.dratevel.vpn.settings.NamedProvider
import com.dratevel.vpn.settings.SettingsStore as AppSettings
import com.dratevel.vpn.subscription.SubscriptionLimitsSync as VpnApi
import com.dratevel.vpn.subscription.TrialManager as RegionNames
import com.dratevel.vpn.ui.App
import com.dratevel.vpn.ui.AppIcon
import com.dratevel.vpn.ui.IconStyle
import com.dratevel.vpn.ui.LocalDesktop
import com.dratevel.vpn.ui.LocalTrayAvailable
import com.dratevel.vpn.ui.MainViewModel
import com.dratevel.vpn.ui.theme.LocalDynamicColors
import com.dratevel.vpn.ui.theme.LocalEmojiFont
import com.dratevel.vpn.ui.theme.isAppDark as isDarkTheme
import com.dratevel.vpn.vpn.TunnelCallbacks
import com.dratevel.vpn.vpn.TunnelSession
import com.dratevel.vpn.vpn.VpnController
import com.dratevel.vpn.vpn.WindowChrome
import com.dratevel.vpn.vpn.connect as buildTunnelSession
import com.sun.jna.Native
import java.awt.Point
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.context.startKoin

/**
 * Rendered once at 256 px on first access, so only the icon for the theme in use is ever built.
 */
private val inkIcon by lazy { createInkIcon() }

private val creamIcon by lazy { createCreamIcon() }

/**
 * Null when the font resource is missing from the classpath, so consumers of LocalEmojiFont must
 * accept null.
 */
private val emojiFont by lazy { loadEmojiFont() }

/**
 * Read once when the file's properties initialise; the command watcher can only start when this is
 * true.
 */
private val testHooksEnabled = System.getProperty("anika.testHooks") == "true"

fun main(args: Array<String>) {
    // Each handler returns an exit code when the arguments ask for its mode, and the process then
    // exits before any UI or Koin starts; null means carry on. They are checked in this order:
    // helper, service, maintenance.
    VpnController.handleHelperArgs(args)?.let { exitProcess(it) }
    VpnController.handleServiceArgs(args)?.let { exitProcess(it) }
    VpnController.handleMaintenanceArgs(args)?.let { exitProcess(it) }

    // Buffered, so arguments forwarded before handleArgsJob starts collecting are kept rather than
    // dropped by trySend, up to the buffer's capacity.
    val forwardArgs = Channel<List<String>>(Channel.BUFFERED)
    // Later launches hand their arguments to the running instance.
    val isPrimary =
        VpnController.acquireSingleInstance("AnikaVPN", args) { newArgs -> forwardArgs.trySend(newArgs) }

    // A second launch exits with code 0 here, so a later --quit reaches the primary through
    // forwardArgs and is handled by processActions.
    if (!isPrimary) {
        exitProcess(0)
    }
    VpnController.registerUrlScheme()

    // Reached only in the primary instance, so --quit with nothing already running exits right
    // after the URL scheme is registered.
    if ("--quit" in args) {
        exitProcess(0)
    }

    val koin =
        startKoin { modules(CommonModule.allModules(platformModule)) }.koin
    // The cast assumes the TunnelCallbacks binding is a VpnController; any other binding would
    // throw here.
    val tunnelController: VpnController = koin.get<TunnelCallbacks>() as VpnController
    val appSettings = koin.get<AppSettings>()
    val scope = CoroutineScope(Dispatchers.Default)
    scope.launch { appSettings.incrementLaunches() }
    // Conflated: repeated show requests collapse into one while handleStateJob is busy, and
    // trySend never fails.
    val show = Channel<Unit>(Channel.CONFLATED)
    // A --autostart launch begins with the window hidden; any other launch begins visible.
    val isVisible = mutableStateOf("--autostart" !in args)
    // A counter rather than a flag, so every show request changes the key of the toFront effect,
    // even when the window is already visible. At 0 no show has happened yet.
    val reopenDialog = mutableStateOf(0)
    var desktopTray: DesktopTray? = null
    // Non-null while a tray popup should be open at that screen point.
    val trayClickPoint = mutableStateOf<Point?>(null)

    // The first callback requests the window and the second records a tray click point. A null
    // result means there is no tray, so closing the window quits.
    desktopTray =
        DesktopTray.create(
            {
                show.trySend(Unit)
            },
            { point: Point ->
                trayClickPoint.value = point
            },
        )
    desktopTray?.let { job ->
        scope.launch {
            job.observe(tunnelController, appSettings)
        }
    }

    scope.launch {
        handleArgsJob(
            forwardArgs,
            show,
            koin,
            tunnelController,
            scope,
            desktopTray,
            appSettings,
        )
    }

    scope.launch {
        handleStateJob(show, isVisible, reopenDialog)
    }

    scope.launch {
        forwardWindowRequests(tunnelController, show)
    }

    // Runs on the IO dispatcher because it may read settings and start a connection.
    scope.launch(Dispatchers.IO) {
        openTunnelJob(tunnelController, appSettings, args, koin)
    }

    val controlFile =
        File(
            koin.get<NamedProvider>().name,
            "vpn/test-control",
        )
    // Both gates must pass: the system property must be true, and either the argument is present
    // or the control file exists.
    if (testHooksEnabled && ("--test-control" in args || controlFile.exists())) {
        startCommandWatcher(koin, tunnelController, scope, {
            openTunnel(koin, appSettings, tunnelController)
        }, { hideDialog(isVisible) }, { quitApp(scope, tunnelController, desktopTray) })
    }

    // Connects at once, whatever connectOnLaunch says.
    if ("--elevated-connect" in args) {
        scope.launch {
            openTunnel(koin, appSettings, tunnelController)
        }
    }

    // Only arguments that parse as actions are kept. With none, the list becomes ["--autostart"],
    // so processActions sends no show request, and the initial isVisible value alone decides
    // visibility.
    var launchArgs =
        args.filter { LaunchAction.parse(it) != null }
    if (launchArgs.isEmpty()) launchArgs = listOf("--autostart")

    processActions(
        show,
        koin,
        tunnelController,
        scope,
        desktopTray,
        appSettings,
        launchArgs,
    )

    // Passing false stops the Compose application from exiting the process when its windows go
    // away, so every exit goes through quit.
    application(false) {
        val themeMode by appSettings.theme.collectAsState(ThemeMode.SYSTEM)
        // This holds whether the dark theme applies for themeMode. It selects
        // the window icon and the macOS window appearance.
        val isDark = isDarkTheme(themeMode)
        val minimizeToTray by appSettings.closeToTray.collectAsState(true)
        val showTrayDetails by appSettings.showTrayDetails.collectAsState(true)
        // Reading the state here makes a tray click recompose this block and open the popup.
        val dialogPosition = trayClickPoint.value
        // One view model for the window and the tray popup.
        val vm = remember { koin.get<MainViewModel>() }

        if (dialogPosition != null) {
            // Keyed on the point, so each new click builds a fresh popup instead of reusing the
            // previous popup's state.
            key(dialogPosition) {
                TrayPopup(
                    dialogPosition,
                    themeMode,
                    showTrayDetails,
                    tunnelController.state,
                    tunnelController.traffic,
                    { show.trySend(Unit) },
                    { handleConnectionState(tunnelController, scope, koin, appSettings) },
                    { quitApp(scope, tunnelController, desktopTray) },
                    { clearPointIfEqual(trayClickPoint, dialogPosition) },
                    vm,
                )
            }
        }

        val windowVisible = isVisible.value
        val windowIcon = if (isDark) inkIcon else creamIcon

        // Remembered, so size and position survive recomposition and hiding; the window starts at
        // 440 by 640 dp.
        val dialogState = rememberWindowState(width = 440.dp, height = 640.dp)

        Window(
            onCloseRequest = {
                // With a tray icon the window only hides instead of quitting.
                if (desktopTray != null && minimizeToTray) {
                    isVisible.value = false
                } else {
                    // Without a tray, or with close-to-tray off, closing the window quits the
                    // whole app, because the application never exits on its own.
                    quitApp(scope, tunnelController, desktopTray)
                }
            },
            state = dialogState,
            visible = windowVisible,
            title = "AnikaVPN",
            icon = windowIcon,
        ) {
            // Centres the window on screen once, on first composition only.
            LaunchedEffect(Unit) {
                window.setLocationRelativeTo(null)
            }
            // Starts at 0, so the first run does not raise the window; each later show request
            // brings it to the front.
            LaunchedEffect(reopenDialog.value) {
                if (reopenDialog.value > 0) {
                    window.toFront()
                }
            }
            // Reruns when the theme flips or visibility changes, so the macOS appearance property
            // is refreshed each time.
            LaunchedEffect(isDark, windowVisible) {
                window.rootPane.putClientProperty(
                    "apple.awt.windowAppearance",
                    if (isDark) "NSAppearanceNameDarkAqua" else "NSAppearanceNameAqua",
                )
                // The Windows title bar follows the theme too; the window has a handle once shown.
                if (window.isDisplayable) WindowChrome.setImmersiveDarkMode(Native.getComponentID(window), isDark)
            }
            // Desktop builds turn off dynamic colours and tell the UI whether a tray exists, so it
            // can offer close-to-tray.
            CompositionLocalProvider(
                LocalDynamicColors provides false,
                LocalEmojiFont provides emojiFont,
                LocalTrayAvailable provides (desktopTray != null),
                LocalDesktop provides true,
            ) {
                App(vm)
            }
        }
    }
}

/**
 * Suspends for as long as forwardArgs stays open and handles each forwarded argument list in
 * arrival order. Nothing here closes the channel, so it runs for the life of the process.
 */
private suspend fun handleArgsJob(
    forwardArgs: Channel<List<String>>,
    show: Channel<Unit>,
    koin: Koin,
    tunnelController: VpnController,
    scope: CoroutineScope,
    desktopTray: DesktopTray?,
    appSettings: AppSettings,
) {
    for (newArgs in forwardArgs) {
        processActions(
            show,
            koin,
            tunnelController,
            scope,
            desktopTray,
            appSettings,
            newArgs,
        )
    }
}

/**
 * Every show request makes the window visible and bumps the counter that triggers
 * window.toFront().
 */
private suspend fun handleStateJob(
    show: Channel<Unit>,
    isVisible: MutableState<Boolean>,
    reopenDialog: MutableState<Int>,
) {
    for (request in show) {
        isVisible.value = true
        reopenDialog.value += 1
    }
}

/**
 * Turns each controller window request into a show request; trySend on the conflated channel never
 * suspends.
 */
private suspend fun forwardWindowRequests(
    tunnelController: VpnController,
    show: Channel<Unit>,
) {
    tunnelController.windowRequests.collect {
        show.trySend(Unit)
    }
}

/**
 * Uses the original launch arguments, so auto-connect needs an explicit --autostart and the
 * connectOnLaunch value current at startup.
 */
private suspend fun openTunnelJob(
    tunnelController: VpnController,
    appSettings: AppSettings,
    args: Array<String>,
    koin: Koin,
) {
    if ("--autostart" in args && appSettings.connectOnLaunch.first()) {
        openTunnel(koin, appSettings, tunnelController)
    }
}

/**
 * Handles one argument list, either from launch or forwarded from another instance.
 */
internal fun processActions(
    show: Channel<Unit>,
    koin: Koin,
    tunnelController: VpnController,
    scope: CoroutineScope,
    desktopTray: DesktopTray?,
    appSettings: AppSettings,
    args: List<String>,
) {
    // --quit wins over every other argument in the same list, and the rest are ignored.
    if ("--quit" in args) {
        quitApp(scope, tunnelController, desktopTray)
        return
    }

    val actions =
        args.mapNotNull { LaunchAction.parse(it) }
    // The window is raised when nothing parses, except for autostart. For example, ["--autostart"]
    // shows nothing, while a forwarded unknown argument shows the window.
    if (actions.isEmpty() && "--autostart" !in args) {
        show.trySend(Unit)
    }

    actions.forEach { action ->
        when (action) {
            is AddAction -> {
                // A single pending slot: with several add actions in one list, the last URL wins.
                koin.get<ImportInbox>().pending.value = action.url
                show.trySend(Unit)
            }

            OpenAction -> show.trySend(Unit)
            ConnectAction -> {
                // Only a Connected state skips the connect; any other state starts another
                // openTunnel.
                if (tunnelController.state.value !is Connected) {
                    scope.launch {
                        openTunnel(koin, appSettings, tunnelController)
                    }
                }
            }

            // Called directly on the calling thread, not inside the scope.
            DisconnectAction -> tunnelController.disconnect()
            ToggleAction -> {
                handleConnectionState(tunnelController, scope, koin, appSettings)
            }
        }
    }
}

/**
 * Toggle rule: Connected or Connecting disconnects, Disconnecting is ignored, and any other state
 * starts a connect on the scope.
 */
internal fun handleConnectionState(
    tunnelController: VpnController,
    scope: CoroutineScope,
    koin: Koin,
    appSettings: AppSettings,
) {
    when (tunnelController.state.value) {
        is Connected, Connecting -> tunnelController.disconnect()
        Disconnecting -> {}
        else -> {
            scope.launch {
                openTunnel(koin, appSettings, tunnelController)
            }
        }
    }
}

private fun hideDialog(isVisible: MutableState<Boolean>) {
    isVisible.value = false
}

/**
 * Runs quit inside the scope, so stopBlocking's wait does not block the caller, such as the UI
 * thread.
 */
private fun quitApp(
    scope: CoroutineScope,
    tunnelController: VpnController,
    desktopTray: DesktopTray?,
) {
    scope.launch {
        quit(tunnelController, desktopTray)
    }
}

private fun quit(
    tunnelController: VpnController,
    desktopTray: DesktopTray?,
) {
    // Disconnects (waiting up to 8 s for the core to stop and the proxy to be restored) and
    // removes the tray icon before the process exits.
    tunnelController.stopBlocking()
    desktopTray?.dispose()
    exitProcess(0)
}

/**
 * Compares with equals, so a point with the same coordinates also counts as a match.
 */
private fun clearPointIfEqual(
    trayClickPoint: MutableState<Point?>,
    point: Point,
) {
    if (trayClickPoint.value == point) {
        trayClickPoint.value = null
    }
}

private fun startCommandWatcher(
    koin: Koin,
    tunnelController: VpnController,
    scope: CoroutineScope,
    onConnect: suspend () -> Unit,
    onHide: () -> Unit,
    onQuit: () -> Unit,
) {
    // Any relaunch the controller performs carries --test-control, so the watcher comes back after
    // it.
    tunnelController.setRelaunchArgs(listOf("--test-control"))
    tunnelController.setTestMode(true)
    val commandFile = File(koin.get<NamedProvider>().name, "vpn/cmd")
    // Test harness drops one command at a time into the command file.
    scope.launch(Dispatchers.IO) {
        // Polls every 500 ms until the scope is cancelled. Unknown commands are read, deleted and
        // ignored.
        while (isActive) {
            if (commandFile.exists()) {
                val command = commandFile.readText().trim()
                // Deleting after reading makes each command run once.
                commandFile.delete()
                when {
                    // onConnect runs inline, so polling pauses until the connect attempt returns.
                    command == "connect" -> onConnect()
                    // "connect X" picks a saved profile whose name ends with X; when none matches,
                    // nothing happens.
                    command.startsWith("connect ") ->
                        sessionForProfile(koin, tunnelController, command.removePrefix("connect "))
                            ?.let { tunnelController.connect(it) }
                    command == "disconnect" -> tunnelController.disconnect()
                    command == "hide" -> onHide()
                    command == "quit" -> onQuit()
                }
            }
            delay(500)
        }
    }
}

private fun createInkIcon(): BitmapPainter =
    BitmapPainter(AppIcon.render(256, IconStyle.INK).toComposeImageBitmap())

private fun createCreamIcon(): BitmapPainter =
    BitmapPainter(AppIcon.render(256, IconStyle.CREAM).toComposeImageBitmap())

/**
 * Checking through the context class loader first turns a missing font into null instead of a
 * failed font load.
 */
private fun loadEmojiFont(): FontFamily? {
    val resourcePath = "fonts/NotoColorEmoji-flagsonly.ttf"
    val resourceUrl = Thread.currentThread().contextClassLoader.getResource(resourcePath)
    return if (resourceUrl == null) {
        null
    } else {
        FontFamily(
            Font(resourcePath),
        )
    }
}

/**
 * Builds a session from the VpnApi, the settings and RegionNames. A null session means no connect
 * and no error.
 */
private suspend fun openTunnel(
    koin: Koin,
    appSettings: AppSettings,
    tunnelController: VpnController,
) {
    val sdk = koin.get<VpnApi>()
    val regionNames = koin.get<RegionNames>()
    buildTunnelSession(sdk, appSettings, regionNames)
        ?.let {
            tunnelController.connect(it)
        }
}

/**
 * Picks the newest saved config whose name ends with [profileName], or, without a name,
 * the newest one that is not the currently connected config.
 */
private suspend fun sessionForProfile(
    koin: Koin,
    tunnelController: VpnController,
    profileName: String? = null,
): TunnelSession? {
    val sdk = koin.get<VpnApi>()
    val currentConnectionState = tunnelController.state.value
    val connectedServerName =
        (
            currentConnectionState as?
                Connected
        )?.serverName
    // Takes the server list once, as it stands now. For example, with ["a-de", "b-de", "c-nl"],
    // the suffix "de" picks "b-de". With no suffix and "c-nl" connected, it also picks "b-de".
    // When nothing is connected, connectedServerName is null and the last entry wins.
    val profiles = sdk.serversFlow.first()
    val profile =
        profiles.lastOrNull { candidate ->
            if (profileName != null) {
                candidate.name.endsWith(profileName)
            } else {
                candidate.name != connectedServerName
            }
        } ?: return null
    // Built like every other connect, through the trial gate.
    return buildTunnelSession(sdk, koin.get<AppSettings>(), koin.get<RegionNames>(), profile)
}
