package com.dratevel.vpn.desktop

import com.dratevel.vpn.domain.Connected
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.ui.AppIcon
import com.dratevel.vpn.ui.IconStyle
import com.dratevel.vpn.vpn.VpnController
import java.awt.Point
import java.awt.SystemTray
import java.awt.TrayIcon
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import kotlinx.coroutines.flow.combine

/** The system tray icon: a double click shows the window, a single click opens the tray popup at the click point. */
class DesktopTray private constructor(private val tray: SystemTray, private val icon: TrayIcon) {

    /** Keeps the icon and its tooltip in step with the connection; the server name shows only with tray details on. */
    suspend fun observe(controller: VpnController, settings: SettingsStore) {
        combine(controller.state, settings.showTrayDetails) { state, details -> state to details }
            .collect { (state, details) ->
                val connected = state as? Connected
                icon.image = AppIcon.render(ICON_SIZE, if (connected != null) IconStyle.INK else IconStyle.CREAM)
                icon.toolTip = if (connected != null && details) "$TITLE · ${connected.serverName}" else TITLE
            }
    }

    fun dispose() {
        tray.remove(icon)
    }

    companion object {
        private const val TITLE = "AnikaVPN"
        private const val ICON_SIZE = 32

        /** Null when this desktop has no system tray (or it refuses the icon). */
        fun create(onShow: () -> Unit, onClick: (Point) -> Unit): DesktopTray? {
            if (!SystemTray.isSupported()) return null
            return runCatching {
                val tray = SystemTray.getSystemTray()
                val icon = TrayIcon(AppIcon.render(ICON_SIZE, IconStyle.CREAM), TITLE)
                icon.isImageAutoSize = true
                icon.addActionListener { onShow() }
                icon.addMouseListener(object : MouseAdapter() {
                    override fun mouseReleased(e: MouseEvent) {
                        if (e.clickCount == 1) onClick(e.locationOnScreen)
                    }
                })
                tray.add(icon)
                DesktopTray(tray, icon)
            }.getOrNull()
        }
    }
}
