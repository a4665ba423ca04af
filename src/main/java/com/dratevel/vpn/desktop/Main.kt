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

private val inkStyle by lazy { createInkStyle() }

private val creamStyle by lazy { createCreamStyle() }

private val emojiFont by lazy { loadEmojiFont() }

private val testHooksEnabled = System.getProperty("anika.testHooks") == "true"

fun main(args: Array<String>) {
    // Helper, service and maintenance runs of the same binary exit here with their returned code,
    // before the single-instance check or any UI setup. A null result means the arguments were not
    // for that role.
    VpnController.handleHelperArgs(args)?.let { exitProcess(it) }
    VpnController.handleServiceArgs(args)?.let { exitProcess(it) }
    VpnController.handleMaintenanceArgs(args)?.let { exitProcess(it) }

    // Buffered so that forwarded argument lists wait until handleArgsJob starts reading, and
    // trySend from the callback does not suspend.
    val forwardArgs = Channel<List<String>>(Channel.BUFFERED)
    // Later launches hand their arguments to the running instance.
    val isPrimary =
        VpnController.acquireSingleInstance("AnikaVPN", args) { newArgs -> forwardArgs.trySend(newArgs) }

    if (!isPrimary) {
        exitProcess(0)
    }
    VpnController.registerUrlScheme()

    if ("--quit" in args) {
        exitProcess(0)
    }

    val koin =
        startKoin { modules(CommonModule.allModules(platformModule)) }.koin
    val trayIconService: VpnController = koin.get<TunnelCallbacks>() as VpnController
    val tunnelBridge = koin.get<AppSettings>()
    val scope = CoroutineScope(Dispatchers.Default)
    scope.launch { tunnelBridge.incrementLaunches() }
    // Conflated, so several show requests made before handleStateJob runs collapse into one
    // reopenDialog increment.
    val show = Channel<Unit>(Channel.CONFLATED)
    // Autostart launches begin hidden; any other launch shows the window at once.
    val isVisible = mutableStateOf("--autostart" !in args)
    val reopenDialog = mutableStateOf(0)
    // Null when no tray is available. Closing the window then quits, and LocalTrayAvailable is
    // false.
    var commandWatcherJob: DesktopTray? = null
    val windowPosition = mutableStateOf<Point?>(null)

    commandWatcherJob =
        DesktopTray.create(
            {
                show.trySend(Unit)
            },
            { point: Point ->
                windowPosition.value = point
            },
        )
    commandWatcherJob?.let { job ->
        scope.launch {
            job.observe(trayIconService, tunnelBridge)
        }
    }

    scope.launch {
        handleArgsJob(
            forwardArgs,
            show,
            koin,
            trayIconService,
            scope,
            commandWatcherJob,
            tunnelBridge,
        )
    }

    scope.launch {
        handleStateJob(show, isVisible, reopenDialog)
    }

    scope.launch {
        handleConnectionJob(trayIconService, show)
    }

    scope.launch(Dispatchers.IO) {
        openTunnelJob(trayIconService, tunnelBridge, args, koin)
    }

    val controlFile =
        File(
            koin.get<NamedProvider>().name,
            "vpn/test-control",
        )
    // Test hooks need the system property and also either the flag or the control file.
    if (testHooksEnabled && ("--test-control" in args || controlFile.exists())) {
        startCommandWatcher(koin, trayIconService, scope, {
            openTunnel(koin, tunnelBridge, trayIconService)
        }, { hideDialog(isVisible) }, { quitApp(scope, trayIconService, commandWatcherJob) })
    }

    if ("--elevated-connect" in args) {
        scope.launch {
            openTunnel(koin, tunnelBridge, trayIconService)
        }
    }

    var profileToOpen =
        args.filter { LaunchAction.parse(it) != null }
    // Arguments LaunchAction.parse rejects are dropped. With none left, "--autostart" stands in,
    // so processActions sends no show request and the window's first visibility comes from
    // isVisible alone.
    if (profileToOpen.isEmpty()) profileToOpen = listOf("--autostart")

    processActions(
        show,
        koin,
        trayIconService,
        scope,
        commandWatcherJob,
        tunnelBridge,
        profileToOpen,
    )

    application(false) {
        val themeMode by tunnelBridge.theme.collectAsState(ThemeMode.SYSTEM)
        // Despite the name, this holds whether the dark theme applies for themeMode. It selects
        // the window icon and the macOS window appearance.
        val isConnected = isDarkTheme(themeMode)
        val minimizeToTray by tunnelBridge.closeToTray.collectAsState(true)
        val showTrayDetails by tunnelBridge.showTrayDetails.collectAsState(true)
        val dialogPosition = windowPosition.value
        // One view model for the window and the tray popup.
        val vm = remember { koin.get<MainViewModel>() }

        if (dialogPosition != null) {
            // Keyed on the click position, so a tray click at a new point recreates the popup
            // instead of reusing the old one.
            key(dialogPosition) {
                TrayPopup(
                    dialogPosition,
                    themeMode,
                    showTrayDetails,
                    trayIconService.state,
                    trayIconService.traffic,
                    { show.trySend(Unit) },
                    { handleConnectionState(trayIconService, scope, koin, tunnelBridge) },
                    { quitApp(scope, trayIconService, commandWatcherJob) },
                    { clearPointIfEqual(windowPosition, dialogPosition) },
                    vm,
                )
            }
        }

        val windowVisible = isVisible.value
        val design = if (isConnected) inkStyle else creamStyle

        val dialogState = rememberWindowState(width = 440.dp, height = 640.dp)

        Window(
            onCloseRequest = {
                // With a tray icon the window only hides instead of quitting.
                if (commandWatcherJob != null && minimizeToTray) {
                    isVisible.value = false
                } else {
                    quitApp(scope, trayIconService, commandWatcherJob)
                }
            },
            state = dialogState,
            visible = windowVisible,
            title = "AnikaVPN",
            icon = design,
        ) {
            LaunchedEffect(Unit) {
                // Centres the window once, on first composition.
                window.setLocationRelativeTo(null)
            }
            LaunchedEffect(reopenDialog.value) {
                // The counter starts at 0, so the first composition does not raise the window;
                // only show requests do.
                if (reopenDialog.value > 0) {
                    window.toFront()
                }
            }
            LaunchedEffect(isConnected, windowVisible) {
                window.rootPane.putClientProperty(
                    "apple.awt.windowAppearance",
                    if (isConnected) "NSAppearanceNameDarkAqua" else "NSAppearanceNameAqua",
                )
                // The Windows title bar follows the theme too; the window has a handle once shown.
                if (window.isDisplayable) WindowChrome.setImmersiveDarkMode(Native.getComponentID(window), isConnected)
            }
            CompositionLocalProvider(
                LocalDynamicColors provides false,
                LocalEmojiFont provides emojiFont,
                LocalTrayAvailable provides (commandWatcherJob != null),
                LocalDesktop provides true,
            ) {
                App(vm)
            }
        }
    }
}

private suspend fun handleArgsJob(
    forwardArgs: Channel<List<String>>,
    show: Channel<Unit>,
    koin: Koin,
    trayIconService: VpnController,
    scope: CoroutineScope,
    commandWatcherJob: DesktopTray?,
    tunnelBridge: AppSettings,
) {
    for (newArgs in forwardArgs) {
        processActions(
            show,
            koin,
            trayIconService,
            scope,
            commandWatcherJob,
            tunnelBridge,
            newArgs,
        )
    }
}

private suspend fun handleStateJob(
    show: Channel<Unit>,
    isVisible: MutableState<Boolean>,
    reopenDialog: MutableState<Int>,
) {
    // The counter bump re-runs the toFront effect even when the window is already visible.
    for (request in show) {
        isVisible.value = true
        reopenDialog.value += 1
    }
}

private suspend fun handleConnectionJob(
    trayIconService: VpnController,
    show: Channel<Unit>,
) {
    trayIconService.windowRequests.collect {
        show.trySend(Unit)
    }
}

private suspend fun openTunnelJob(
    trayIconService: VpnController,
    tunnelBridge: AppSettings,
    args: Array<String>,
    koin: Koin,
) {
    // Only autostart launches connect here, and only when connectOnLaunch is set; first() reads
    // the setting once.
    if ("--autostart" in args && tunnelBridge.connectOnLaunch.first()) {
        openTunnel(koin, tunnelBridge, trayIconService)
    }
}

internal fun processActions(
    show: Channel<Unit>,
    koin: Koin,
    trayIconService: VpnController,
    scope: CoroutineScope,
    commandWatcherJob: DesktopTray?,
    tunnelBridge: AppSettings,
    args: List<String>,
) {
    // --quit wins over every other action in the same argument list.
    if ("--quit" in args) {
        quitApp(scope, trayIconService, commandWatcherJob)
        return
    }

    val actions =
        args.mapNotNull { LaunchAction.parse(it) }
    // A launch with no recognised action still brings the window forward, except when it is an
    // autostart.
    if (actions.isEmpty() && "--autostart" !in args) {
        show.trySend(Unit)
    }

    actions.forEach { action ->
        when (action) {
            is AddAction -> {
                koin.get<ImportInbox>().pending.value = action.url
                show.trySend(Unit)
            }

            OpenAction -> show.trySend(Unit)
            ConnectAction -> {
                // Skipped when already connected, so a repeated Connect does not open a second
                // session.
                if (trayIconService.state.value !is Connected) {
                    scope.launch {
                        openTunnel(koin, tunnelBridge, trayIconService)
                    }
                }
            }

            DisconnectAction -> trayIconService.disconnect()
            ToggleAction -> {
                handleConnectionState(trayIconService, scope, koin, tunnelBridge)
            }
        }
    }
}

internal fun handleConnectionState(
    trayIconService: VpnController,
    scope: CoroutineScope,
    koin: Koin,
    tunnelBridge: AppSettings,
) {
    val currentState = trayIconService.state.value
    // Connected or Connecting disconnects, Disconnecting is ignored, and any other state starts a
    // connection.
    when (currentState) {
        is Connected, Connecting -> trayIconService.disconnect()
        Disconnecting -> {}
        else -> {
            scope.launch {
                openTunnel(koin, tunnelBridge, trayIconService)
            }
        }
    }
}

private fun hideDialog(isVisible: MutableState<Boolean>) {
    isVisible.value = false
}

private fun quitApp(
    scope: CoroutineScope,
    trayIconService: VpnController,
    commandWatcherJob: DesktopTray?,
) {
    // Runs on the background scope, so UI callbacks return at once.
    scope.launch {
        quit(trayIconService, commandWatcherJob)
    }
}

private fun quit(
    trayIconService: VpnController,
    commandWatcherJob: DesktopTray?,
) {
    // Disconnects (waiting up to 8 s for the core to stop and the proxy to be restored) and
    // removes the tray icon before the process exits.
    trayIconService.stopBlocking()
    commandWatcherJob?.dispose()
    exitProcess(0)
}

/**
 * Clears only when the dismissed popup is still the current one, so a newer click position set in
 * the meantime survives.
 */
private fun clearPointIfEqual(
    windowPosition: MutableState<Point?>,
    point: Point,
) {
    if (windowPosition.value == point) {
        windowPosition.value = null
    }
}

private fun startCommandWatcher(
    koin: Koin,
    trayIconService: VpnController,
    scope: CoroutineScope,
    onConnect: suspend () -> Unit,
    onHide: () -> Unit,
    onQuit: () -> Unit,
) {
    trayIconService.setServerList(listOf("--test-control"))
    trayIconService.setTestMode(true)
    val commandFile = File(koin.get<NamedProvider>().name, "vpn/cmd")
    // Test harness drops one command at a time into the command file.
    scope.launch(Dispatchers.IO) {
        // Polls every 500 ms. Unknown commands are read, deleted and ignored. "connect <suffix>"
        // connects to the newest config whose name ends with the suffix, and does nothing if none
        // matches.
        while (isActive) {
            if (commandFile.exists()) {
                val command = commandFile.readText().trim()
                // Deleted before dispatch, so a slow command is not read again on the next poll.
                commandFile.delete()
                when {
                    command == "connect" -> onConnect()
                    command.startsWith("connect ") ->
                        connectToProfile(koin, trayIconService, command.removePrefix("connect "))
                            ?.let { trayIconService.connect(it) }
                    command == "disconnect" -> trayIconService.disconnect()
                    command == "hide" -> onHide()
                    command == "quit" -> onQuit()
                }
            }
            delay(500)
        }
    }
}

/**
 * Rendered at 256 px on first use through the lazy property; each theme variant is built at most
 * once.
 */
private fun createInkStyle(): BitmapPainter =
    BitmapPainter(AppIcon.render(256, IconStyle.INK).toComposeImageBitmap())

private fun createCreamStyle(): BitmapPainter =
    BitmapPainter(AppIcon.render(256, IconStyle.CREAM).toComposeImageBitmap())

private fun loadEmojiFont(): FontFamily? {
    val resourcePath = "fonts/NotoColorEmoji-flagsonly.ttf"
    val resourceUrl = Thread.currentThread().contextClassLoader.getResource(resourcePath)
    // A missing font resource yields null for LocalEmojiFont instead of a load failure.
    return if (resourceUrl == null) {
        null
    } else {
        FontFamily(
            Font(resourcePath),
        )
    }
}

private suspend fun openTunnel(
    koin: Koin,
    tunnelBridge: AppSettings,
    trayIconService: VpnController,
) {
    val sdk = koin.get<VpnApi>()
    val regionNames = koin.get<RegionNames>()
    // A null session means nothing is connected.
    buildTunnelSession(sdk, tunnelBridge, regionNames)
        ?.let {
            trayIconService.connect(it)
        }
}

/**
 * Picks the newest saved config whose name ends with [profileName], or, without a name,
 * the newest one that is not the currently connected config.
 */
private suspend fun connectToProfile(
    koin: Koin,
    trayIconService: VpnController,
    profileName: String? = null,
): TunnelSession? {
    val sdk = koin.get<VpnApi>()
    val currentConnectionState = trayIconService.state.value
    // Null when not connected. In that case the unnamed search below accepts every config.
    val connectedProfileId =
        (
            currentConnectionState as?
                Connected
        )?.serverName
    val profiles = sdk.serversFlow.first()
    val profile =
        profiles.lastOrNull { candidate ->
            if (profileName != null) {
                candidate.name.endsWith(profileName)
            } else {
                candidate.name != connectedProfileId
            }
        } ?: return null
    // Built like every other connect, through the trial gate.
    return buildTunnelSession(sdk, koin.get<AppSettings>(), koin.get<RegionNames>(), profile)
}
