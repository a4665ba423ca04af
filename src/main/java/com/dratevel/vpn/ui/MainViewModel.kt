/*
 * Holds the state the screens read and turns each user action into a coroutine in viewModelScope
 * that hands the work to a helper class or function given this view model. Stored settings come
 * out of prefs through the private state helper as eagerly started StateFlows, while transient
 * screen state lives in MutableStateFlows that the helpers write back into. A connect runs from
 * startConnect through ConnectJob to connectWithDelay, which asks the trial gate for a session
 * before the tunnel controller starts. busyFlag and connectJob are shared between that path,
 * disconnect and resetBusy. The init block starts the background loops.
 */
package com.dratevel.vpn.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratevel.vpn.diagnostics.DiagnosticsReport
import com.dratevel.vpn.diagnostics.ExportStatus
import com.dratevel.vpn.diagnostics.LogLine
import com.dratevel.vpn.diagnostics.LogSink
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.Disconnecting
import com.dratevel.vpn.domain.DnsProvider
import com.dratevel.vpn.domain.EventHub
import com.dratevel.vpn.domain.HintAction
import com.dratevel.vpn.domain.ImportInbox
import com.dratevel.vpn.domain.InstalledApp
import com.dratevel.vpn.domain.Protocol
import com.dratevel.vpn.domain.RoutingMode
import com.dratevel.vpn.domain.Server
import com.dratevel.vpn.domain.SimpleChoice
import com.dratevel.vpn.domain.Subscription
import com.dratevel.vpn.domain.ThemeMode
import com.dratevel.vpn.domain.TrialState
import com.dratevel.vpn.domain.VpnMode
import com.dratevel.vpn.domain.KillSwitchMode
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.subscription.DeviceInfo
import com.dratevel.vpn.subscription.SyncResult
import com.dratevel.vpn.subscription.SubscriptionHeaders
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import com.dratevel.vpn.subscription.TrialManager
import com.dratevel.vpn.update.UpdateCheckService
import com.dratevel.vpn.update.UpdateStatus
import com.dratevel.vpn.vpn.ConnectivityResult
import com.dratevel.vpn.vpn.RouteLoader
import com.dratevel.vpn.vpn.TunnelCallbacks
import com.dratevel.vpn.vpn.connect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The view model every screen calls. Its method bodies and loops are the ui pieces it calls
 * (ConnectJob, TrialWatcher, PeriodicRefresher...). Every connect path ends in [connectWithDelay],
 * which goes through the trial gate.
 */
class MainViewModel(
    val prefs: SettingsStore,
    val subscriptionRepo: SubscriptionLimitsSync,
    val vpnController: TunnelCallbacks,
    val eventHub: EventHub,
    val deviceInfo: DeviceInfo,
    val routeLoader: RouteLoader,
    val logSink: LogSink,
    val updater: UpdateCheckService,
    val trialRepo: TrialManager,
    val inbox: ImportInbox,
) : ViewModel() {
    /**
     * Eagerly collects the source at once and keeps collecting until viewModelScope is cancelled,
     * so value stays current even when no screen collects it; initial is what readers see before
     * the first emission.
     */
    private fun <T> Flow<T>.state(initial: T): StateFlow<T> = stateIn(viewModelScope, SharingStarted.Eagerly, initial)
    /**
     * Each coroutine started through this helper is a child of viewModelScope and is cancelled
     * when the view model is cleared.
     */
    private fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    // Connection
    val busyFlag = MutableStateFlow(false)
    /** The running connect job (ConnectJob); a newer one replaces it. */
    var connectJob: Job? = null
    var selectionJob: Job? = null
    /**
     * FilterStateLambda merges the controller state with the busy flag on each change of either;
     * before the first merged value, the plain controller state is used and the flag has no
     * effect.
     */
    val connectionState: StateFlow<ConnectionState> =
        combine(vpnController.state, busyFlag) { s, busy -> FilterStateLambda()(s, busy) }.state(vpnController.state.value)
    val traffic = vpnController.traffic
    val checkState = MutableStateFlow<CheckState?>(null)
    val connectivity = MutableStateFlow<ConnectivityResult?>(null)
    val elevationNeeded = vpnController.elevationNeeded
    val killSwitchLeft = vpnController.killSwitchState
    val trialDisconnectFlag = MutableStateFlow(false)
    /**
     * Keyed by subscription id; the trial checks below look up a server's subscriptionId in it.
     */
    val trialStates: StateFlow<Map<Long, TrialState>> = trialRepo.sharedState
    /** Trial recheck: null idle, true checking, false still ended. */
    val resumeFlag = MutableStateFlow<Boolean?>(null)

    // Subscriptions and servers
    val subscriptions: StateFlow<List<Subscription>> = subscriptionRepo.subscriptionFlow.state(emptyList())
    val servers: StateFlow<List<Server>> = subscriptionRepo.serversFlow.state(emptyList())
    /**
     * ConnectionMatcher recomputes this whenever the server list or the stored selection changes;
     * it is null until the first pair has been matched.
     */
    val activeSession: StateFlow<Server?> =
        combine(servers, prefs.selectedServer) { list, sel -> ConnectionMatcher().runSuspend(list, sel) }.state(null)
    val simpleMode = prefs.simpleMode.state(false)
    /** Subscriptions that Simple mode can show. */
    val simpleIds: StateFlow<Set<Long>> =
        combine(subscriptions, servers, simpleMode) { a, b, f -> MatchingIdsLambda().runWith(a, b, f) }.state(emptySet())
    val simpleChoice = prefs.simpleConfig.state(SimpleChoice("", null, false))
    val pinging: StateFlow<Set<Long>> = routeLoader.routes
    val isLoading = MutableStateFlow(false)
    val addResult = MutableStateFlow<SyncResult?>(null)
    val refreshing = MutableStateFlow(false)
    val refreshResult = MutableStateFlow<UpdateAllResult?>(null)
    val qrScanStatus = MutableStateFlow<QrScanStatus?>(null)
    val scanningQr = MutableStateFlow(false)
    val pendingLink: StateFlow<String?> = inbox.pending

    // Navigation
    val tab = MutableStateFlow(Tab.HOME)
    val logsOpen = MutableStateFlow(false)
    val licensesOpen = MutableStateFlow(false)
    val perAppOpen = MutableStateFlow(false)

    // Settings
    val mode = prefs.tunnelMode.state(VpnMode.VPN)
    val killSwitch = prefs.killSwitch.state(KillSwitchMode.OFF)
    val dnsState = prefs.tunnelDns.state(DnsProvider.entries.first())
    val ipv6State = prefs.tunnelIpv6.state(true)
    val mtuState = prefs.tunnelMtu.state(1500)
    val autostart = prefs.autostart.state(false)
    val closeToTray = prefs.closeToTray.state(true)
    val autoUpdate = prefs.autoUpdate.state(true)
    val perAppEnabled = prefs.perAppEnabled.state(false)
    val perAppMode = prefs.perAppMode.state(RoutingMode.BYPASS)
    val selectedApps = prefs.perAppApps.state(emptySet())
    val installedApps = MutableStateFlow<List<InstalledApp>?>(null)
    val themeChoice = prefs.theme.state(ThemeMode.SYSTEM)
    val isAmoled = prefs.amoled.state(false)
    val selectedLanguageCode = prefs.language.state("")
    val hintsSeen = prefs.hintsSeen.state(emptySet())
    val verboseLogging = prefs.verboseLog.state(false)
    /**
     * These getters ask the controller on every read instead of keeping a copy.
     */
    val autostartAvailable get() = vpnController.autostartAvailable
    val proxyModeSupported get() = vpnController.supportsProxyMode
    val killSwitchSupported get() = vpnController.supportsKillSwitch
    val perAppSupported get() = vpnController.supportsPerApp
    val hwid: String get() = deviceInfo.deviceId
    val deviceLabel: String get() = deviceInfo.osDescription

    // Update check and logs
    val updateCheckState = MutableStateFlow<UpdateCheckState?>(null)
    val pendingUpdate = MutableStateFlow<UpdateStatus.Newer?>(null)
    val logs = MutableStateFlow<List<LogLine>?>(null)
    val exportStatus = MutableStateFlow<ExportStatus?>(null)
    private var logsJob: Job? = null


    // --- connecting: every path ends here ---

    /**
     * Starts the tunnel on [server] if its trial is not spent. [delayMs] is how long to wait for a
     * fresh trial answer first. A spent trial shows the trial-ended screen instead.
     */
    suspend fun connectWithDelay(server: Server, delayMs: Long = 0L) {
        // delayMs is passed on unchanged; a null session means the gate gave no tunnel for this
        // server.
        val session = connect(subscriptionRepo, prefs, trialRepo, server, delayMs)
        if (session == null) {
            // The trial-ended screen opens only when this server's subscription has a finished
            // trial state; any other null result returns without a message.
            if (trialRepo.sharedState.value[server.subscriptionId]?.isFinished() == true) trialDisconnectFlag.value = true
            return
        }
        // Only reached with a session, so the controller is started only after the gate passes.
        vpnController.connect(session)
    }

    /** Starts ConnectJob: the best server for the current choice, through the trial gate. */
    internal fun startConnect() {
        // The old job is cancelled before its reference is replaced, so disconnect and resetBusy
        // always act on the newest job.
        connectJob?.cancel()
        // Set before the launch so the busy state shows at once; resetBusy cannot clear it while
        // the new job is active.
        busyFlag.value = true
        connectJob = launch { ConnectJob(this@MainViewModel).runSuspend(this) }
    }

    fun toggleConnection() {
        // Connected and Connecting both disconnect, so a second tap aborts a connect in progress;
        // Disconnecting ignores the tap, and every other state starts a connect.
        when (connectionState.value) {
            is Connected, Connecting -> disconnect()
            Disconnecting -> Unit
            else -> startConnect()
        }
    }

    fun disconnect() {
        // The job is cancelled before the controller is told, so a job still picking a server
        // stops at its next suspension point instead of connecting after this call.
        connectJob?.cancel()
        busyFlag.value = false
        vpnController.disconnect()
    }

    /** Clears the busy flag unless a connect job is still running. */
    fun resetBusy() {
        // A null job and a finished or cancelled job both count as not running.
        if (connectJob?.isActive != true) busyFlag.value = false
    }

    fun selectServer(server: Server) { launch { ConnectionChangeHandler(this@MainViewModel, server).runSuspend(this) } }
    fun useSystemProxy() { launch { ProxyStartLambda(this@MainViewModel)(this) } }

    fun checkConnection() {
        // Only a Connected state is checked; in any other state checkState keeps its old value and
        // nothing is launched.
        val state = connectionState.value as? Connected ?: return
        checkState.value = Running
        launch { StatusCheckLambda(this@MainViewModel, state).runWith(this) }
    }

    fun setConnectivity(report: ConnectivityResult) { connectivity.value = report }

    fun confirmElevation() = vpnController.acceptElevation()
    fun dismissElevation() = vpnController.declineElevation()
    fun dismissKillSwitchLeft() = vpnController.dismissKillSwitchBanner()
    fun resetKillSwitch() { launch { ResetKillSwitchLambda(this@MainViewModel).runSuspend() } }

    // --- trial ---

    fun recheckTrial() {
        // True marks the check as running; the flag is read again only after DelayedResetLambda
        // returns, so the screen closes then or stays open.
        resumeFlag.value = true
        launch {
            DelayedResetLambda(this@MainViewModel).runSuspend()
            // A fresh answer that the trial goes on closes the trial-ended screen.
            if (resumeFlag.value == null) trialDisconnectFlag.value = false
        }
    }

    /** True while the active server's trial is spent. */
    val trialSpent: Boolean
        get() = activeSession.value?.let { trialStates.value[it.subscriptionId]?.isFinished() } == true

    fun closeTrialEnded() {
        // Both flags are cleared, so a later recheck starts from the idle state.
        trialDisconnectFlag.value = false
        resumeFlag.value = null
    }

    // --- subscriptions ---

    fun addSubscription(url: String) {
        // An old scan message is cleared so it does not stay under the add form during a new
        // import.
        qrScanStatus.value = null
        // ImportSubscriptionTask is handed to LockedActionLambda as a block and runs inside it.
        launch { LockedActionLambda(this@MainViewModel) { ImportSubscriptionTask(this@MainViewModel, url)() }.runSuspend(this) }
    }

    fun confirmLink() {
        val link = inbox.pending.value ?: return
        // The link is cleared before the import, so the prompt closes and the same link is not
        // offered again.
        inbox.pending.value = null
        addSubscription(link)
    }

    fun dismissLink() { inbox.pending.value = null }

    fun scanQr() {
        qrScanStatus.value = null
        scanningQr.value = true
    }

    fun onQr(result: QrScanResult) {
        // Scanning ends for every result before it is handled; a text result goes through the same
        // import path as a typed link.
        scanningQr.value = false
        when (result) {
            is Text -> addSubscription(result.text)
            NoCode -> qrScanStatus.value = QrScanStatus.NoCode
            // No camera and no permission show the same message; a cancel shows none.
            NoCamera, NoPermission -> qrScanStatus.value = QrScanStatus.Unavailable
            Cancelled -> Unit
        }
    }

    /** Syncs one subscription and reports it as "Update all" does (n of 1). */
    fun refreshSubscription(id: Long) { launch { CollectAndReportLambda(this@MainViewModel, listOf(id)).runSuspend() } }
    /**
     * With no id list, every subscription is refreshed and reported.
     */
    fun refreshAll() { launch { CollectAndReportLambda(this@MainViewModel).runSuspend() } }
    fun deleteSubscription(id: Long) {
        // The target is cleared first, so the dialog closes before the deletion finishes.
        deleteTarget.value = null
        launch { DeleteSubscriptionLambda(this@MainViewModel, id).runSuspend(this) }
    }
    /** The subscription the delete dialog asks about. */
    val deleteTarget = MutableStateFlow<Subscription?>(null)
    fun askDeleteSubscription(sub: Subscription) { deleteTarget.value = sub }
    fun dismissDelete() { deleteTarget.value = null }
    fun saveSubscription(id: Long, title: String, intervalMin: Long?) {
        launch { UpdateEntryLambda(this@MainViewModel, id, title, intervalMin).runSuspend() }
    }
    fun setFavourite(server: Server, favourite: Boolean) { launch { saveFavourite(this@MainViewModel, server, favourite) } }
    fun pingSubscription(id: Long) { launch { FilterByIdLambda(this@MainViewModel, id).runSuspend() } }

    // --- simple mode ---

    fun updateSimpleChoice(subId: Long, transform: (SimpleChoice) -> SimpleChoice) {
        launch { UpdateSimpleChoiceLambda(this@MainViewModel, subId, transform).runWith(this) }
    }
    /**
     * Each switch copies the stored choice with one field changed and the other two kept.
     */
    fun switchPlace(subId: Long, key: String) = updateSimpleChoice(subId) { it.copy(location = key) }
    fun switchProtocol(subId: Long, protocol: Protocol?) = updateSimpleChoice(subId) { it.copy(protocol = protocol) }
    fun switchP2p(subId: Long, p2p: Boolean) = updateSimpleChoice(subId) { it.copy(p2p = p2p) }

    // --- settings ---

    private fun applyNetworkSetting(setting: String, precheck: suspend () -> Boolean, apply: suspend () -> Unit) {
        // The label, e.g. "mtu 1400" from setMtu(1400), goes to ApplyNetworkSetting with the
        // precheck and the apply step, which run only when that helper calls them.
        launch { ApplyNetworkSetting(precheck, apply, setting, this@MainViewModel).runSuspend() }
    }

    fun setDns(value: DnsProvider) = applyNetworkSetting("dns $value",
        { IsCurrentDnsProviderLambda(this, value).runSuspend() }, { ApplyDnsProviderLambda(this, value).runSuspend() })
    fun setTunnelIpv6(value: Boolean) = applyNetworkSetting("ipv6 $value",
        { MatchesFlagLambda(this, value).runSuspend() }, { saveTunnelIpv6(this, value) })
    fun setMtu(value: Int) = applyNetworkSetting("mtu $value",
        { MatchesIntLambda(this, value).runSuspend() }, { ApplyIntLambda(this, value).runSuspend() })
    /**
     * Here the precheck is true when the stored per-app flag, read once with first(), already
     * equals value.
     */
    fun setPerAppEnabled(value: Boolean) = applyNetworkSetting("per-app $value",
        { prefs.perAppEnabled.first() == value }, { prefs.setPerAppEnabled(value) })
    /**
     * The overload is picked by argument type: VpnMode goes to SyncSelectionLambda, RoutingMode to
     * ApplyRoutingModeLambda.
     */
    fun setMode(value: VpnMode) { launch { SyncSelectionLambda(this@MainViewModel, value).runSuspend(this) } }
    fun setMode(value: RoutingMode) { launch { ApplyRoutingModeLambda(this@MainViewModel, value).runSuspend() } }
    /**
     * saveKillSwitch writes only a changed value and reconnects a Connected tunnel through
     * connectWithDelay.
     */
    fun setKillSwitch(value: KillSwitchMode) { launch { saveKillSwitch(this@MainViewModel, value) } }
    // The stored set holds the selected apps as "not allowed", so selecting one passes allowed = false.
    fun setAppSelected(pkg: String, selected: Boolean) { launch { setNamedFlag(this@MainViewModel, pkg, !selected) } }
    fun setAutostart(value: Boolean) { launch { applyAutostart(this@MainViewModel, value) } }
    fun setAutoUpdate(value: Boolean) { launch { saveAutoUpdate(this@MainViewModel, value) } }
    fun setCloseToTray(value: Boolean) { launch { saveCloseToTray(this@MainViewModel, value) } }
    fun setSimpleMode(value: Boolean) { launch { SimpleModeLambda(this@MainViewModel, value).runSuspend(this) } }
    fun setVerboseLogging(value: Boolean) { launch { DetailedLogLambda(this@MainViewModel, value).runSuspend(this) } }
    fun setThemeChoice(value: ThemeMode) { launch { ApplyThemeModeLambda(this@MainViewModel, value).runSuspend(this) } }
    fun setIsAmoled(value: Boolean) { launch { prefs.setAmoled(value) } }
    fun selectLanguage(code: String) { launch { saveLanguage(this@MainViewModel, code) } }
    fun hintDone(hint: HintAction) { launch { MarkHintSeenLambda(this@MainViewModel, hint).runSuspend(this) } }
    fun showHintsAgain() { launch { ClearHintsLambda(this@MainViewModel).runWith(this) } }
    suspend fun getAppIcon(pkg: String, sizePx: Int) = vpnController.appIcon(pkg, sizePx)

    // --- navigation ---

    fun select(tab: Tab) { this.tab.value = tab }
    fun openLogs() { logsOpen.value = true }
    fun closeLogs() {
        logsOpen.value = false
        // Stopping the loop here lets refreshIfIdle start a fresh one on the next open.
        logsJob?.cancel()
    }
    fun openLicenses() { licensesOpen.value = true }
    fun closeLicenses() { licensesOpen.value = false }
    fun openPerApp() {
        // The screen opens before the load ends; on the first open installedApps stays null until
        // then, and later opens show the previous list until the new one arrives.
        perAppOpen.value = true
        launch { LoadInstalledAppsLambda(this@MainViewModel).runSuspend() }
    }
    fun closePerApp() { perAppOpen.value = false }

    // --- update check ---

    fun checkUpdate() {
        // Running is set before the launch so the screen shows the check at once.
        updateCheckState.value = UpdateCheckState.Running
        launch { UpdateCheckLambda(this@MainViewModel).runWith(this) }
    }

    fun dismissUpdate() {
        val update = pendingUpdate.value ?: return
        // The banner is hidden before DismissUpdateLambda runs with the update captured above.
        pendingUpdate.value = null
        launch { DismissUpdateLambda(this@MainViewModel, update).runSuspend(this) }
    }

    // --- logs ---

    suspend fun loadData() = DataLoadLambda(this).runWith(viewModelScope)
    fun refreshLogs() { launch { loadData() } }

    /** Keeps the logs fresh while the logs screen is open (2 s), unless that loop already runs. */
    fun refreshIfIdle() {
        // An active loop returns early, so repeated calls keep a single loop; closeLogs cancels
        // it.
        if (logsJob?.isActive == true) return
        logsJob = launch { refreshLoop(this@MainViewModel) }
    }

    fun clearLogs() {
        // Clearing and reloading run one after the other in a single coroutine, so the reload
        // reads the cleared sink.
        launch {
            logSink.clear()
            loadData()
        }
    }

    fun shareLogs(title: String) { launch { ShareLogsLambda(this@MainViewModel, title).runSuspend(this) } }

    /**
     * The report gets the app name, then version and OS description as labelled pairs in that
     * order, then the given lines.
     */
    fun buildDiagnosticsReport(lines: List<LogLine>): String = DiagnosticsReport.buildReport(
        "AnikaVPN",
        listOf("version" to SubscriptionHeaders.APP_VERSION, "os" to deviceInfo.osDescription),
        lines,
    )

    /**
     * Kotlin runs initializers in declaration order and this block comes last, so every flow the
     * loops read already exists; the six coroutines run side by side until the view model is
     * cleared.
     */
    init {
        launch { TrialWatcher(this@MainViewModel).run { runIn() } }
        launch { PeriodicCheckLoop(this@MainViewModel).invokeCoroutine(this) }
        launch { PeriodicRefresher(this@MainViewModel).run { runIn() } }
        launch { UpdateCheckLoop(this@MainViewModel).invokeCoroutine(this) }
        launch { StatusObserverJob(this@MainViewModel).invokeCoroutine(this) }
        launch { ClearOnTickLauncher(this@MainViewModel).invokeCoroutine(this) }
    }
}
