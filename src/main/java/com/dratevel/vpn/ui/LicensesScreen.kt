/*
 * Shows either the licence list or one licence's text in the same LazyColumn, switching on the
 * remembered `open` value. A row click sets `open`. A LaunchedEffect keyed on that licence then
 * runs LoadLicensesTask, which fills `lines`. Until then a loading item shows. The on-screen back
 * arrow and the platform back share one handler, so both step from text to list and then close the
 * screen.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Gavel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dratevel.vpn.strings.*
import org.jetbrains.compose.resources.stringResource

/** The open-source components ([licenses]); a click shows that licence's text. */
@Composable
fun LicensesScreen(vm: MainViewModel, modifier: Modifier = Modifier) {
    var open by remember { mutableStateOf<LicenseInfo?>(null) }
    val license = open
    // Back leaves the text first, then the screen.
    val onBack = { if (license != null) open = null else vm.closeLicenses() }
    // The platform back goes through the same onBack as the arrow button below.
    PlatformBackHandler(true, onBack)
    val colors = MaterialTheme.colorScheme
    // Keyed on the licence, so opening another one starts from a fresh null holder. The old text
    // never appears under a new title, and the loading item shows until the task fills it.
    val lines = remember(license) { mutableStateOf<List<String>?>(null) }
    if (license != null) {
        // The effect restarts when another licence opens. It leaves the composition, and so is
        // cancelled, once `license` is null again.
        LaunchedEffect(license) { LoadLicensesTask(license, lines)() }
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item(key = "top") {
            Row(modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.back))
                }
                Text(
                    if (license != null) stringResource(license.title) else stringResource(Res.string.licenses_title),
                    color = colors.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
        if (license == null) {
            item(key = "intro") { SectionHint(stringResource(Res.string.licenses_intro)) }
            items(licenses, key = { it.id }) { info ->
                Column(modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth()) {
                    SettingRow(
                        Icons.Rounded.Gavel,
                        stringResource(info.title),
                        info.description?.let { stringResource(it) } ?: "${info.name} ${info.version}",
                        { open = info },
                        trailing = { Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, null, tint = colors.onSurfaceVariant) },
                    )
                }
            }
        } else {
            val text = lines.value
            if (text == null) {
                item(key = "loading", content = LicensesScreenComposables.loadingItemComposable)
            } else {
                // Each line of the text is its own item, set in 12 sp monospace. The lines have no
                // key, so they are identified by position.
                items(text) { line ->
                    Text(
                        line,
                        modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth(),
                        color = colors.onSurfaceVariant,
                        fontSize = 12.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
        }
    }
}
