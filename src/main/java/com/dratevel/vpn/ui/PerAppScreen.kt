/*
 * Builds the per-app routing screen: a header card with the feature switch, a bypass-or-proxy
 * choice and a switch for showing system apps, followed by a searchable list of installed apps
 * with checkboxes. Enablement, mode, selection and the app list are read from MainViewModel flows,
 * and every change is sent back through its methods. The search text and the system-apps switch
 * live only in this screen's saveable state. The list is rebuilt on each change by filtering,
 * searching and sorting the installed apps. Each row loads its icon asynchronously and shows the
 * app's first letter until the icon arrives.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.domain.InstalledApp
import com.dratevel.vpn.domain.RoutingMode
import com.dratevel.vpn.strings.*
import org.jetbrains.compose.resources.stringResource

/**
 * The header and the app rows share one LazyColumn, so they scroll together; rows are added only
 * while per-app routing is on and the app list has loaded.
 */
@Composable
fun PerAppScreen(vm: MainViewModel, modifier: Modifier) {
    val perAppEnabled by vm.perAppEnabled.collectAsState()
    val perAppMode    by vm.perAppMode.collectAsState()
    val selectedApps  by vm.selectedApps.collectAsState()
    val installed     by vm.installedApps.collectAsState()
    // Held with rememberSaveable, so the query survives configuration changes without going
    // through the view model.
    var query by rememberSaveable { mutableStateOf("") }
    var showSystem by rememberSaveable { mutableStateOf(false) }
    // Selection as it was when the app list was loaded; keeps the order stable while toggling
    val initialSelected = remember(installed) { selectedApps }

    // The back action calls the same vm::closePerApp as the arrow button below, so both ways out
    // go through one view-model method.
    PlatformBackHandler(true, vm::closePerApp)

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed key "top" keeps the header item separate from the app rows, which are keyed by
        // package name.
        item(key = "top") {
            Column(
                modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = vm::closePerApp) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Text(
                        stringResource(Res.string.per_app_title),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                // ── Enable per-app ────────────────────────────────────────────────
                Card {
                    // The explanatory subtitle is passed only while the feature is off; once it is
                    // on, the subtitle is null.
                    SwitchRow(
                        Icons.Filled.Lock,
                        stringResource(Res.string.per_app_enabled),
                        if (perAppEnabled) null else stringResource(Res.string.per_app_enabled_text),
                        perAppEnabled,
                        vm::setPerAppEnabled,
                    )
                    // The mode choice and the system-apps switch are shown only while per-app
                    // routing is enabled.
                    if (perAppEnabled) {
                        RowDivider()

                        // ── Mode selector ─────────────────────────────────────────
                        ChoiceRow(
                            stringResource(Res.string.per_app_bypass),
                            stringResource(Res.string.per_app_bypass_text),
                            perAppMode == RoutingMode.BYPASS,
                        ) { vm.setMode(RoutingMode.BYPASS) }
                        // Each choice is marked only when perAppMode equals its own mode, so at
                        // most one of the two is marked.
                        ChoiceRow(
                            stringResource(Res.string.per_app_proxy),
                            stringResource(Res.string.per_app_proxy_text),
                            perAppMode == RoutingMode.PROXY,
                        ) { vm.setMode(RoutingMode.PROXY) }

                        RowDivider()
                        // Changes only the local showSystem flag, which feeds the list filter
                        // below; nothing is sent to the view model.
                        SwitchRow(
                            Icons.Filled.Settings,
                            stringResource(Res.string.per_app_system),
                            null,
                            showSystem,
                        ) { showSystem = it }
                    }
                }

                if (perAppEnabled) {
                    OutlinedTextField(
                        value = query,
                        onValueChange = { query = it },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        placeholder = { Text(stringResource(Res.string.per_app_search)) },
                        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                        trailingIcon = {
                            if (query.isNotEmpty()) {
                                IconButton(onClick = { query = "" }) {
                                    Icon(Icons.Filled.Clear, contentDescription = null)
                                }
                            }
                        },
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp),
                    )
                    // Counts every selected package, including ones hidden by the system filter or
                    // the search, so it can exceed the number of visible rows.
                    SectionHint(stringResource(Res.string.per_app_count, selectedApps.size))
                }
            }
        }

        // Stops adding items, so only the header remains.
        if (!perAppEnabled) return@LazyColumn

        val apps = installed
        // A null list means the apps are still loading and shows a spinner. An empty list is
        // handled differently: it falls through to the "nothing found" row.
        if (apps == null) {
            item(key = "loading") {
                CircularProgressIndicator()
            }
            return@LazyColumn
        }

        val trimmed = query.trim()
        // System apps are hidden unless the switch is on, but a selected system app always stays
        // visible so it can still be unchecked.
        val filtered = apps
            .filter { showSystem || !it.system || it.packageName in selectedApps }
            .filter {
                // The query is trimmed and matched case-insensitively against both label and
                // package name; for example, " MAIL " matches a package named com.example.mail.
                trimmed.isEmpty() ||
                    it.label.contains(trimmed, ignoreCase = true) ||
                    it.packageName.contains(trimmed, ignoreCase = true)
            }
            .sortedWith(compareBy<InstalledApp> { it.packageName !in initialSelected })

        // LazyColumn needs unique keys, so each package name must appear only once in installed.
        // Keying by package name also keeps a row's state attached to its app when the filter
        // changes.
        items(filtered, key = { it.packageName }) { app ->
            AppRow(vm, app, app.packageName in selectedApps, PerAppToggleHandler(vm, app))
        }

        // Shown when the filters leave no rows, including when the installed list itself is empty.
        if (filtered.isEmpty()) {
            item(key = "none") {
                Text(stringResource(Res.string.nothing_found))
            }
        }
    }
}

// ── Card ──────────────────────────────────────────────────────────────────────

@Composable
private fun Card(content: @Composable () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // The fully qualified name calls the Material 3 Card, because this private Card shadows it
    // inside this file.
    androidx.compose.material3.Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surfaceContainerHigh),
        border = BorderStroke(1.dp, colors.outlineVariant.copy(alpha = 0.6f)),
    ) {
        // Gives the stacked rows and dividers vertical breathing room inside the card's rounded
        // border.
        Column(modifier = Modifier.padding(vertical = 6.dp)) {
            content()
        }
    }
}

// ── App row ───────────────────────────────────────────────────────────────────

@Composable
private fun AppRow(
    vm: MainViewModel,
    app: InstalledApp,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
) {
    // The row's background, border and text colours all switch on checked, so a selected row
    // stands out as a whole.
    val colors = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(16.dp)
    // The icon is requested in pixels for the 36 dp slot; at a density of 2.0 that is 72 px.
    val iconSizePx = with(LocalDensity.current) { 36.dp.roundToPx() }
    // produceState starts with null and restarts its producer whenever the package name changes.
    // Any value that is not an ImageBitmap, null included, leads to the letter placeholder.
    val icon = produceState<Any?>(null, app.packageName, AppIconLoadLambda(vm, app, iconSizePx)).value as? ImageBitmap
    val bg = if (checked) colors.primaryContainer else colors.surfaceContainerLowest
    val label = app.label

    Row(
        modifier = Modifier
            .widthIn(max = 640.dp)
            .fillMaxWidth()
            .clip(shape)
            .background(bg)
            .border(
                1.dp,
                if (checked) colors.primary.copy(alpha = 0.6f) else colors.outlineVariant.copy(alpha = 0.5f),
                shape,
            )
            .clickable { onChange(!checked) }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // app icon, or its first letter while no icon is loaded
        Box(modifier = Modifier.size(36.dp), contentAlignment = Alignment.Center) {
            if (icon != null) {
                Image(bitmap = icon, contentDescription = null, modifier = Modifier.size(36.dp))
            } else {
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.surfaceContainerLow),
                    contentAlignment = Alignment.Center,
                ) {
                    // take(1) returns an empty string for an empty label, so the placeholder is
                    // then blank instead of failing.
                    Text(
                        label.take(1).uppercase(),
                        color = colors.onSurfaceVariant,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
        // The weight gives the text column all remaining width, keeping the checkbox at the end
        // and ellipsizing long names.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                label,
                color = if (checked) colors.onPrimaryContainer else colors.onSurface,
                fontWeight = if (checked) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                app.packageName,
                color = if (checked) colors.onPrimaryContainer.copy(alpha = 0.8f) else colors.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // A null onCheckedChange makes the checkbox display-only; taps reach the row's clickable,
        // so each tap toggles the app exactly once.
        Checkbox(checked = checked, onCheckedChange = null)
    }
}
