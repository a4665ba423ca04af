package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.ThemeMode
import com.dratevel.vpn.strings.*
import com.dratevel.vpn.update.FailedStatus
import com.dratevel.vpn.update.LatestStatus
import com.dratevel.vpn.update.NewerStatus
import org.jetbrains.compose.resources.stringResource

/**
 * The order here is what the Spinner shows, and a selected index maps back through the same list.
 * Reordering the list changes both sides together.
 */
private val languageCodes = listOf("ru", "en")

@Composable
private fun LookSection(vm: MainViewModel) {
    val theme by vm.getSystemTheme().collectAsState()
    val amoled by vm.getIsAmoled().collectAsState()
    // The AMOLED switch can only be toggled when the theme is not forced to LIGHT.
    val amoledEnabled = theme != ThemeMode.LIGHT
    SettingsSection(stringResource(Res.string.settings_look)) {
        SettingRow(
            icon = Icons.Outlined.Palette,
            title = stringResource(Res.string.theme_title),
            subtitle = stringResource(Res.string.theme_subtitle),
            trailing = {
                SegmentedButtons(
                    options = listOf(stringResource(Res.string.theme_system), stringResource(Res.string.theme_light), stringResource(Res.string.theme_dark)),
                    selectedIndex = when (theme) {
                        // These indices must match the order of the options list and the list used
                        // in onSelectIndex (0 = SYSTEM, 1 = LIGHT, 2 = DARK). Any other mode is
                        // shown as System.
                        ThemeMode.LIGHT -> 1
                        ThemeMode.DARK -> 2
                        else -> 0
                    },
                    onSelectIndex = { vm.setSystemTheme(listOf(ThemeMode.SYSTEM, ThemeMode.LIGHT, ThemeMode.DARK)[it], ) },
                )
            },
        )
        RowDivider()
        SettingRow(
            icon = Icons.Outlined.DarkMode,
            title = stringResource(Res.string.amoled_title),
            subtitle = stringResource(Res.string.amoled_subtitle),
            onClick = { vm.setIsAmoled(!amoled, ) },
            trailing = {
                Switch(
                    checked = amoled,
                    onCheckedChange = vm::setIsAmoled,
                    enabled = amoledEnabled,
                )
            },
        )
    }
}

@Composable
private fun LanguageSection(vm: MainViewModel) {
    val selectedCode by vm.getSelectedLanguageCode().collectAsState()
    // indexOf returns -1 for a code not in languageCodes, and that is clamped to 0. An unknown
    // stored code therefore shows the first entry ("ru") rather than crashing the Spinner.
    val langIdx = languageCodes.indexOf(selectedCode).coerceAtLeast(0)
    SettingsSection(stringResource(Res.string.settings_language)) {
        SettingRow(
            icon = Icons.Outlined.Language,
            title = stringResource(Res.string.language_title),
            subtitle = stringResource(Res.string.language_subtitle),
            trailing = {
                Spinner(
                    options = languageCodes, defaultIndex = langIdx,
                    onIndexSelected = { vm.selectLanguage(languageCodes[it], ) },
                )
            },
        )
    }
}

@Composable
private fun AboutSection(vm: MainViewModel) {
    val clipboardManager = LocalClipboardManager.current
    // Once set to true, this stays true until the section leaves composition. After the first
    // copy, the subtitle keeps showing the copied message.
    var hwidExpanded by remember { mutableStateOf(false) }
    SettingsSection(stringResource(Res.string.settings_about)) {
        SettingRow(
            icon = androidx.compose.c.a.b.C.a(androidx.compose.c.a.d.a),
            title = "Tunnelo \u00b7 " + stringResource(Res.string.about_version, "0.1.0"),
            subtitle = stringResource(Res.string.about_core, "26.11.9"),
        )
        RowDivider()
        val scanState by vm.getSubscriptionRefreshState().collectAsState()
        // check is null unless the refresh state is Done, so every non-Done state falls through to
        // the neutral subtitle.
        val check = (scanState as? ScanState.Done)?.found
        SettingRow(
            icon = androidx.compose.c.a.b.ad.a(androidx.compose.c.a.d.a),
            title = stringResource(Res.string.update_check),
            subtitle = when {
                // RUNNING is tested first, so a stale result from an earlier Done state is never
                // shown while a new check is in progress.
                scanState == ScanState.RUNNING -> {
                    stringResource(Res.string.update_checking)
                }

                check is NewerStatus -> {
                    stringResource(Res.string.update_newer, check.release.version)
                }

                check == LatestStatus -> {
                    stringResource(Res.string.update_latest)
                }

                check == FailedStatus -> {
                    stringResource(Res.string.update_check_failed)
                }

                else -> {
                    stringResource(Res.string.update_check_text)
                }
            },
            onClick = if (scanState == ScanState.RUNNING) null else vm::checkForUpdateWithUI,
            enabled = check == FailedStatus,
            trailing = {
                if (scanState == ScanState.RUNNING) {
                    // The trailing slot is empty unless a check is running.
                    CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
                }
            },
        )
        RowDivider()
        SettingRow(
            icon = androidx.compose.c.a.b.z.a(androidx.compose.c.a.d.a),
            title = stringResource(Res.string.licenses_title),
            subtitle = stringResource(Res.string.licenses_row_text),
            onClick = vm::openLicenses,
            trailing = {
                Icon(imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = null)
            },
        )
        RowDivider()
        val uriHandler = LocalUriHandler.current
        // trimEnd drops any trailing slash from the base, so joining with "/" always leaves
        // exactly one separator before the localized path.
        val privacyUrl = "https://tunnelo.example".trimEnd('/') + "/" + stringResource(Res.string.privacy_path)
        SettingRow(
            icon = androidx.compose.c.a.b.P.a(androidx.compose.c.a.d.a),
            title = stringResource(Res.string.privacy_title),
            subtitle = stringResource(Res.string.privacy_row_text),
            // A failure to open the link is ignored
            onClick = { runCatching { uriHandler.openUri(privacyUrl) } },
            trailing = {
                Icon(imageVector = Icons.AutoMirrored.Outlined.OpenInNew, contentDescription = null)
            },
        )
        RowDivider()
        SettingRow(
            icon = androidx.compose.c.a.b.v.a(androidx.compose.c.a.d.a),
            title = stringResource(Res.string.about_device),
            subtitle = vm.getDeviceLabel(),
        )
        RowDivider()
        SettingRow(
            icon = androidx.compose.c.a.b.y.a(androidx.compose.c.a.d.a),
            title = stringResource(Res.string.about_hwid),
            subtitle = if (hwidExpanded) stringResource(Res.string.copied) else vm.getAppVersion(),
            onClick = {
                clipboardManager.setText(AnnotatedString(vm.getAppVersion()))
                hwidExpanded = true
            },
            checked = !hwidExpanded,
            trailing = {
                IconButton(
                    onClick = {
                        clipboardManager.setText(AnnotatedString(vm.getAppVersion()))
                        hwidExpanded = true
                    },
                ) {
                    Icon(imageVector = Icons.Outlined.ContentCopy, contentDescription = null)
                }
            },
        )
    }
}
