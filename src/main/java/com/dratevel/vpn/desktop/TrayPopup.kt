/*
 * Shows the tray popup as a separate undecorated, always-on-top window placed from the screen
 * point of a tray click, reading connection state and traffic from two StateFlows. The body shows
 * a title and a status line, then server, error and byte counts only when showDetails is set, then
 * three buttons. onDismiss is called on a close request, on focus loss, and after the toggle or
 * open callback; Quit calls only onQuit.
 */
package com.dratevel.vpn.desktop

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberWindowState
import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.domain.Connecting
import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.Disconnecting
import com.dratevel.vpn.domain.ErrorState
import com.dratevel.vpn.domain.ThemeMode
import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.strings.connect
import com.dratevel.vpn.strings.disconnect
import com.dratevel.vpn.strings.tray_quit
import com.dratevel.vpn.strings.tray_show
import com.dratevel.vpn.ui.MainViewModel
import com.dratevel.vpn.ui.simpleServerText
import com.dratevel.vpn.ui.statusText
import com.dratevel.vpn.ui.theme.AnikaTheme
import com.dratevel.vpn.vpn.TrafficSample
import com.dratevel.vpn.vpn.formatBytes
import java.awt.Point
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.stringResource

/**
 * Serves both as the window size and as the offset that puts the popup's bottom-right corner at
 * the click point.
 */
private val POPUP_SIZE = DpSize(260.dp, 280.dp)

/** The small window a tray click opens next to the tray: state, traffic, open, connect/disconnect, quit. Losing focus dismisses it. */
@Composable
fun ApplicationScope.TrayPopup(
    point: Point,
    theme: ThemeMode,
    showDetails: Boolean,
    state: StateFlow<ConnectionState>,
    stats: StateFlow<TrafficSample?>,
    onOpen: () -> Unit,
    onToggle: () -> Unit,
    onQuit: () -> Unit,
    onDismiss: () -> Unit,
    vm: MainViewModel,
) {
    // collectAsState recomposes the content on every new state or traffic sample.
    val current by state.collectAsState()
    val traffic by stats.collectAsState()
    // Opens above and left of the click, where a taskbar tray usually leaves room.
    val position = WindowPosition(
        (point.x - POPUP_SIZE.width.value).coerceAtLeast(0f).dp,
        (point.y - POPUP_SIZE.height.value).coerceAtLeast(0f).dp,
    )
    // rememberWindowState keeps its first position and size. A click at (1900, 1060) gives a
    // window origin of (1640, 780), and a click at (100, 100) clamps to (0, 0).
    Window(
        onCloseRequest = onDismiss,
        state = rememberWindowState(position = position, size = POPUP_SIZE),
        title = "AnikaVPN",
        undecorated = true,
        resizable = false,
        alwaysOnTop = true,
    ) {
        // Keyed on the AWT window, so the focus listener is added once for it and removed when the
        // popup leaves composition.
        DisposableEffect(window) {
            val listener = object : WindowAdapter() {
                // Clicking anywhere outside the popup moves focus away and so dismisses it.
                override fun windowLostFocus(e: WindowEvent) = onDismiss()
            }
            window.addWindowFocusListener(listener)
            onDispose { window.removeWindowFocusListener(listener) }
        }
        AnikaTheme(theme) {
            val colors = MaterialTheme.colorScheme
            // A one-dp outline stands in for the frame the undecorated window lacks.
            Surface(Modifier.fillMaxSize().border(1.dp, colors.outlineVariant), color = colors.surfaceContainer) {
                Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text("AnikaVPN", style = MaterialTheme.typography.titleMedium, color = colors.onSurface)
                    // Primary colour marks only the Connected state.
                    Text(
                        stringResource(statusText(current)),
                        color = if (current is Connected) colors.primary else colors.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Each detail line is optional: a Connected state adds the server, an
                    // ErrorState adds its message, and a non-null traffic sample adds the received
                    // and sent byte counts.
                    if (showDetails) {
                        (current as? Connected)?.let { Text(simpleServerText(vm) ?: it.serverName, style = MaterialTheme.typography.bodySmall, maxLines = 1) }
                        (current as? ErrorState)?.let { Text(it.message, color = colors.error, style = MaterialTheme.typography.bodySmall, maxLines = 2) }
                        traffic?.let { Text("↓ ${formatBytes(it.rxBytes)}   ↑ ${formatBytes(it.txBytes)}", style = MaterialTheme.typography.bodySmall) }
                    }
                    // Connecting counts as active, so the button offers Disconnect while a
                    // connection is still being set up.
                    val active = current is Connected || current is Connecting
                    // Disabled only while Disconnecting; Disconnected and ErrorState both show
                    // Connect.
                    Button(onClick = { onToggle(); onDismiss() }, enabled = current !is Disconnecting, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(if (active) Res.string.disconnect else Res.string.connect))
                    }
                    OutlinedButton(onClick = { onOpen(); onDismiss() }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(Res.string.tray_show))
                    }
                    // Unlike the other two buttons, Quit does not call onDismiss.
                    TextButton(onClick = onQuit, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(Res.string.tray_quit))
                    }
                }
            }
        }
    }
}
