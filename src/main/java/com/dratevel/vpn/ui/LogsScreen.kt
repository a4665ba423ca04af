/*
 * Shows the diagnostics log screen. It collects the log lines, the verbose flag and the export
 * status from the view model, and keeps the chosen filter and the search text as saveable local
 * state. It turns these into the visible list through filterLogs, which is rerun only when the
 * logs, the filter or the trimmed query change. A single lazy column holds one header item with
 * navigation, the verbose switch, the export, copy and clear actions, a status note, filter chips
 * and a search field. Below the header comes either a spinner, an empty-state message or one
 * LogRow per line.
 */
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
import com.dratevel.vpn.strings.*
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
    // A null value here is treated further down as still loading, and an empty list as no logs at
    // all.
    val logs by vm.logs.collectAsState()
    val verboseLogging by vm.verboseLogging.collectAsState()
    val exportStatus by vm.exportStatus.collectAsState()

    // Filter and query use rememberSaveable, so they survive configuration changes. The copied
    // flag uses plain remember and only drives a temporary button label.
    var filter by rememberSaveable { mutableStateOf(LogFilter.ALL) }
    var query by rememberSaveable { mutableStateOf("") }
    var copied by remember { mutableStateOf(false) }

    val clipboard = LocalClipboardManager.current
    // stringResource can only be called during composition, so the share title is resolved here
    // and captured by the export button's onClick lambda, which is not composable.
    val shareTitle = stringResource(Res.string.logs_export_title)

    OnResumeEffect(true, vm::refreshLogs)

    // Keyed on Unit, so refreshIfIdle is called once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        vm.refreshIfIdle()
    }

    // Reset the "copied" label after a short while.
    LaunchedEffect(copied) {
        // The effect restarts whenever copied changes. Resetting it to false starts the effect
        // again, and this guard makes that run a no-op. A second tap while the flag is already
        // true leaves the key unchanged, so the first 1500 ms countdown keeps running.
        if (copied) {
            delay(1500)
            copied = false
        }
    }

    // Trimming means surrounding spaces neither change the matches nor invalidate the cached
    // result. For example, "  dns " and "dns" search the same and share one cache entry.
    val trimmedQuery = query.trim()
    // The cache keys on the trimmed query, not the raw one, for the reason above.
    val filtered = remember(logs, filter, trimmedQuery) { filterLogs(logs, filter, trimmedQuery) }

    val colors = MaterialTheme.colorScheme

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fixed keys for the header and status items keep their identity stable while the log
        // items below them change.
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
                        stringResource(Res.string.logs_title),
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
                    SwitchRow(
                        Icons.Filled.BugReport,
                        stringResource(Res.string.logs_verbose),
                        stringResource(Res.string.logs_verbose_text),
                        verboseLogging,
                        vm::setVerboseLogging,
                    )
                }

                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilledTonalButton(onClick = { vm.shareLogs(shareTitle) }) {
                        Text(stringResource(Res.string.logs_export))
                    }
                    // filtered is newest first, so take(300) keeps the 300 newest visible lines.
                    // asReversed then puts them back in oldest-first order for the report. The
                    // copy therefore follows the current filter and search, unlike the export
                    // button.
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
                        Text(stringResource(Res.string.logs_clear))
                    }
                }

                // Saved and failed exports say so; any other status shows the note that exports are
                // redacted. FAILED also takes the error colour below.
                val statusText = when (exportStatus) {
                    ExportStatus.DONE -> stringResource(Res.string.logs_export_saved)
                    ExportStatus.FAILED -> stringResource(Res.string.logs_export_failed)
                    else -> stringResource(Res.string.logs_hidden_note)
                }
                Text(
                    statusText,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = if (exportStatus == ExportStatus.FAILED) colors.error else colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )

                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Only one LogFilter value is held, so selecting a chip deselects the others.
                    listOf(
                        LogFilter.ALL to Res.string.logs_filter_all,
                        LogFilter.APP to Res.string.logs_filter_app,
                        LogFilter.CORE to Res.string.logs_filter_core,
                        LogFilter.ERRORS to Res.string.logs_filter_errors,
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
                    placeholder = { Text(stringResource(Res.string.logs_search)) },
                    leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    trailingIcon = {
                        if (query.isNotEmpty()) {
                            // The clear icon depends on the raw query, so a query made only of
                            // spaces still shows it even though it filters nothing.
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

        // The spinner appears only while the log list itself is null. Once any list, even an empty
        // one, has arrived, the empty-state or row branches take over.
        if (logs == null) {
            item(key = "loading") {
                CircularProgressIndicator(modifier = Modifier.padding(24.dp))
            }
        } else if (filtered.isEmpty()) {
            item(key = "none") {
                // Null was handled above, so this checks for an empty list. It separates having no
                // logs at all from having logs that the filter or search excluded.
                Text(
                    stringResource(if (logs.isNullOrEmpty()) Res.string.logs_empty else Res.string.nothing_found),
                    modifier = Modifier.padding(24.dp),
                    color = colors.onSurfaceVariant,
                )
            }
        } else {
            // Rows carry no explicit key, so they are identified by position.
            items(filtered) { line -> LogRow(line) }
        }
    }
}

/** The lines the logs screen shows for [filter] and the trimmed [trimmedQuery], newest first, at most 1000. */
internal fun filterLogs(logs: List<LogLine>?, filter: LogFilter, trimmedQuery: String): List<LogLine> =
        (logs ?: emptyList()).asReversed() // newest first
            .asSequence()
            .filter { line ->
                when (filter) {
                    // The list is reversed before filtering and capped afterwards, so the cap
                    // keeps the newest matching lines. Because a sequence is used, work stops once
                    // 1000 matches are found. For example, 5000 lines with 1200 matches yield the
                    // 1000 newest matches.
                    LogFilter.ALL -> true
                    LogFilter.APP -> line.source == LogSource.APP
                    LogFilter.CORE -> line.source == LogSource.CORE
                    // The errors filter also admits warnings.
                    LogFilter.ERRORS -> line.level == LogLevel.ERROR || line.level == LogLevel.WARNING
                }
            }
            .filter { line ->
                trimmedQuery.isEmpty() || line.text.contains(trimmedQuery, ignoreCase = true)
            }
            .take(1000)
            .toList()

/**
 * Renders one log line as its stamp and text, separated by a space, in small monospace type.
 */
@Composable
private fun LogRow(line: LogLine) {
    val colors = MaterialTheme.colorScheme
    val text = "${line.stamp} ${line.text}"
    // Level takes precedence over source. Errors use the theme error colour and warnings use the
    // app palette's warning colour. Any other level is full-contrast for app lines and dimmer for
    // every non-app source.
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
