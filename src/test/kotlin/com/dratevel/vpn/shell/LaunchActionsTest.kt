/*
 * Runs processActions and handleConnectionState on the StubEnv Koin graph, with a conflated
 * channel receiving requests to show the window. An add link puts the decoded subscription URL
 * into ImportInbox and asks to show; open and a bare launch also show, while --autostart stays
 * hidden. The second test imports a subscription and counts core starts through StubEnv.spyCore.
 * It checks that connect does nothing when already connected, that handleConnectionState
 * disconnects and is ignored while disconnecting, and that toggle connects again.
 */
package com.dratevel.vpn.shell

import com.dratevel.vpn.desktop.handleConnectionState
import com.dratevel.vpn.desktop.processActions
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Disconnected
import com.dratevel.vpn.domain.Disconnecting
import com.dratevel.vpn.domain.ImportInbox
import com.dratevel.vpn.domain.VpnMode
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.subscription.Ok
import com.dratevel.vpn.subscription.SubscriptionLimitsSync
import com.dratevel.vpn.vpn.StubEnv
import com.dratevel.vpn.vpn.TunnelCallbacks
import com.dratevel.vpn.vpn.VpnController
import com.dratevel.vpn.vpn.await
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/** The start's handling of launch arguments and links, as Main joins it to the real services. */
class LaunchActionsTest {
    private val koin = StubEnv.koin()
    private val vpn = koin.get<TunnelCallbacks>() as VpnController
    private val settings = koin.get<SettingsStore>()
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Conflated, so repeated show requests collapse into one, and tryReceive after each launch
     * tells only whether that launch asked.
     */
    private val show = Channel<Unit>(Channel.CONFLATED)

    private fun launch(vararg args: String) = processActions(show, koin, vpn, scope, null, settings, args.toList())

    @Test
    fun `a link to add asks the window to confirm it, open shows, an autostart stays hidden`() {
        // The URL after add/ is percent-encoded and reaches the inbox decoded.
        launch("anikavpn://add/https%3A%2F%2Falpha.example%2Fsub")
        assertEquals("https://alpha.example/sub", koin.get<ImportInbox>().pending.value)
        assertNotNull(show.tryReceive().getOrNull())
        launch("anikavpn://open")
        assertNotNull(show.tryReceive().getOrNull())
        launch("--autostart")
        assertNull(show.tryReceive().getOrNull())
        // A later launch without a link still brings the window forward.
        launch()
        assertNotNull(show.tryReceive().getOrNull())
    }

    @Test
    fun `connect is skipped when connected, toggle disconnects, and is ignored while disconnecting`() = runBlocking<Unit> {
        val started = mutableListOf<String>()
        StubEnv.spyCore(vpn, started)
        val url = StubEnv.subscription("${StubEnv.addr}/shell-${System.nanoTime()}",
            """[{"remarks":"Live","outbounds":[{"tag":"proxy","protocol":"vless","settings":{"vnext":[{"address":"${StubEnv.addr}","port":443,"users":[{"id":"u"}]}]}}]}]""")
        koin.get<SubscriptionLimitsSync>().importSubscription(url).also { assertIs<Ok>(it, it.toString()) }
        settings.setTunnelMode(VpnMode.SYSTEM_PROXY)

        launch("anikavpn://connect")
        vpn.state.await { it is Connected }
        launch("anikavpn://connect")
        // The pause gives a second connect time to start the core if it were going to, so a count
        // of one shows it was skipped.
        delay(1500)
        assertEquals(1, started.size)

        handleConnectionState(vpn, scope, koin, settings)
        assertEquals(Disconnecting, vpn.state.value)
        // The state is still Disconnecting here, so this call must not start a connection, as the
        // unchanged count of one checks.
        handleConnectionState(vpn, scope, koin, settings)
        vpn.state.await { it == Disconnected }
        delay(1500)
        assertEquals(Disconnected, vpn.state.value)
        assertEquals(1, started.size)

        launch("anikavpn://toggle")
        vpn.state.await { it is Connected }
        assertEquals(2, started.size)
        vpn.disconnect()
        vpn.state.await { it == Disconnected }
    }
}
