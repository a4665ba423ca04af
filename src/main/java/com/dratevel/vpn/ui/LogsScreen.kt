package com.dratevel.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dratevel.vpn.diagnostics.ExportStatus
import com.dratevel.vpn.diagnostics.LogLevel
import com.dratevel.vpn.diagnostics.LogLine
import com.dratevel.vpn.diagnostics.LogSource
import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.strings.back
import com.dratevel.vpn.strings.copied
import com.dratevel.vpn.strings.copy
import com.dratevel.vpn.strings.logsClear
import com.dratevel.vpn.strings.logsEmpty
import com.dratevel.vpn.strings.logsFilterAll
import com.dratevel.vpn.strings.logsFilterApp
import com.dratevel.vpn.strings.logsFilterCore
import com.dratevel.vpn.strings.logsFilterErrors
import com.dratevel.vpn.strings.logsNoMatches
import com.dratevel.vpn.strings.logsSearch
import com.dratevel.vpn.strings.logsShare
import com.dratevel.vpn.strings.logsShareTitle
import com.dratevel.vpn.strings.logsStatusDone
import com.dratevel.vpn.strings.logsStatusIdle
import com.dratevel.vpn.strings.logsStatusRunning
import com.dratevel.vpn.strings.logsTitle
import com.dratevel.vpn.strings.logsVerboseSubtitle
import com.dratevel.vpn.strings.logsVerboseTitle
import com.dratevel.vpn.ui.theme.LocalAnikaColors
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource

/**
 * Full-screen logs view.
 * - Filtering: by source (app/core) and severity
 * - Search: case-insensitive substring search
 * - Share, copy to clipboard and clear
 */
@Composable
fun LogsScreen(vm: MainViewModel, modifier: Modifier) {
    val logs by vm.logs.collectAsState()
    val verboseLogging by vm.verboseLogging.collectAsState()
    val exportStatus by vm.exportStatus.collectAsState()

    // The filter and query survive configuration changes and process recreation. The copied flag
    // uses plain remember and starts false again.
    var filter by rememberSaveable { mutableStateOf(LogsFilter.ALL) }
    var query by rememberSaveable { mutableStateOf("") }
    var copied by remember { mutableStateOf(false) }

    val clipboard = LocalClipboardManager.current
    // Resolved during composition because stringResource is composable and cannot be called from
    // the click handler.
    val shareTitle = stringResource(Res.string.logsShareTitle)

    OnResumeEffect(true, vm::refreshLogs)

    // Runs once when the screen enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        vm.refreshIfIdle()
    }

    // Reset the "copied" label after a short while.
    LaunchedEffect(copied) {
        // Pressing copy again while the label already shows "copied" leaves the key unchanged, so
        // the running delay is not restarted.
        if (copied) {
            delay(1500)
            copied = false
        }
    }

    // Surrounding spaces are ignored, so "  dns " and "dns" match the same lines and share one
    // cached result. A blank query matches every line.
    val trimmedQuery = query.trim()
    // Cached until the logs, the filter or the trimmed query changes. The reversed view puts the
    // newest line first, and the lazy sequence stops scanning once 1000 lines have matched, so
    // long logs render at most 1000 rows.
    val filtered = remember(logs, filter, trimmedQuery) {
        (logs ?: emptyList()).asReversed() // newest first
            .asSequence()
            .filter { line ->
                when (filter) {
                    LogsFilter.ALL -> true
                    LogsFilter.APP -> line.source == LogSource.APP
                    LogsFilter.CORE -> line.source == LogSource.CORE
                    // The errors filter also keeps warnings.
                    LogsFilter.ERRORS -> line.level == LogLevel.ERROR || line.level == LogLevel.WARNING
                }
            }
            .filter { line ->
                trimmedQuery.isEmpty() || line.text.contains(trimmedQuery, ignoreCase = true)
            }
            .take(1000)
            .toList()
    }

    val colors = MaterialTheme.colorScheme

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is a single keyed item so it scrolls away with the list instead of being
        // pinned.
        item(key = "top") {
            Column(
                modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth().padding(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = vm::closeLogs) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(Res.string.back),
                            tint = colors.onSurface,
                        )
                    }
                    Text(
                        stringResource(Res.string.logsTitle),
                        color = colors.onSurface,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = colors.surfaceContainerHigh),
                    border = BorderStroke(1.dp, colors.outlineVariant.copy(alpha = 0.6f)),
                ) {
                    SettingSwitchRow(
                        Icons.Filled.BugReport,
                        stringResource(Res.string.logsVerboseTitle),
                        stringResource(Res.string.logsVerboseSubtitle),
                        verboseLogging,
                        vm::setVerboseLogging,
                    )
                }

                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilledTonalButton(onClick = { vm.shareLogs(shareTitle) }) {
                        Text(stringResource(Res.string.logsShare))
                    }
                    OutlinedButton(
                        onClick = {
                            clipboard.setText(
                                AnnotatedString(vm.buildDiagnosticsReport(filtered.take(300).asReversed()))
                            )
                            copied = true
                        },
                    ) {
                        Icon(Icons.Filled.ContentCopy, contentDescription = null, modifier = Modifier.size(18.dp))
                        Text(
                            stringResource(if (copied) Res.string.copied else Res.string.copy),
                            modifier = Modifier.padding(start = 8.dp),
                        )
                    }
                    OutlinedButton(onClick = vm::clearLogs) {
                        Text(stringResource(Res.string.logsClear))
                    }
                }

                // Any status other than RUNNING or DONE shows the idle text. FAILED differs only
                // by the error colour below.
                val statusText = when (exportStatus) {
                    ExportStatus.RUNNING -> stringResource(Res.string.logsStatusRunning)
                    ExportStatus.DONE -> stringResource(Res.string.logsStatusDone)
                    else -> stringResource(Res.string.logsStatusIdle)
                }
                Text(
                    statusText,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = if (exportStatus == ExportStatus.FAILED) colors.error else colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )

                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf(
                        LogsFilter.ALL to Res.string.logsFilterAll,
                        LogsFilter.APP to Res.string.logsFilterApp,
                        LogsFilter.CORE to Res.string.logsFilterCore,
                        LogsFilter.ERRORS to Res.string.logsFilterErrors,
                    ).forEach { (value, label) ->
                        FilterChip(
                            selected = filter == value,
                            onClick = { filter = value },
                            label = { Text(stringResource(label)) },
                        )
                    }
                }

                TextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(Res.string.logsSearch)) },
                    leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    trailingIcon = {
                        if (query.isNotEmpty()) {
                            // Shown whenever the raw query is non-empty, so a query of only spaces
                            // still offers the clear button even though it filters nothing.
                            IconButton(onClick = { query = "" }) {
                                Icon(Icons.Filled.Clear, contentDescription = null)
                            }
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                )
            }
        }

        // A null list means logs have not loaded yet, which is different from an empty list.
        if (logs == null) {
            item(key = "loading") {
                CircularProgressIndicator(modifier = Modifier.padding(24.dp))
            }
        } else if (filtered.isEmpty()) {
            item(key = "none") {
                Text(
                    stringResource(if (logs.isNullOrEmpty()) Res.string.logsEmpty else Res.string.logsNoMatches),
                    modifier = Modifier.padding(24.dp),
                    color = colors.onSurfaceVariant,
                )
            }
        } else {
            // Rows keep the newest-first order of the filtered list.
            items(filtered) { line -> LogRow(line) }
        }
    }
}

@Composable
private fun LogRow(line: LogLine) {
    val colors = MaterialTheme.colorScheme
    val text = "${line.stamp} ${line.text}"
    // Errors and warnings are coloured by level whatever their source. Other app lines use the
    // normal text colour and core lines the dimmer variant.
    val accent = when (line.level) {
        LogLevel.ERROR -> colors.error
        LogLevel.WARNING -> LocalAnikaColors.current.warning
        else -> if (line.source == LogSource.APP) colors.onSurface else colors.onSurfaceVariant
    }

    Text(
        text,
        modifier = Modifier.widthIn(max = 640.dp).fillMaxWidth(),
        color = accent,
        fontSize = 11.sp,
        fontFamily = FontFamily.Monospace,
        lineHeight = 15.sp,
        style = MaterialTheme.typography.bodySmall,
    )
}
