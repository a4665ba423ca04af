package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp

// Shared helpers of the settings-style cards (Settings, Per-app, Logs, Simple); the rows themselves
// (SettingRow, SwitchRow, ChoiceRow, RowDivider, Segments) and Section stand in SettingsScreenKt.kt.

/** Small title above a card. */
@Composable
fun GroupTitle(title: String) {
    Text(
        title,
        modifier = Modifier.padding(start = 12.dp, bottom = 6.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** A small note under a control. */
@Composable
fun SectionHint(text: String) {
    Text(
        text,
        modifier = Modifier.padding(horizontal = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/** Shows the selected option; a click opens the list of options. */
@Composable
fun Spinner(options: List<String>, defaultIndex: Int, onIndexSelected: (Int) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded = true }) {
            Text(options.getOrElse(defaultIndex) { "" })
            Icon(Icons.Rounded.ArrowDropDown, contentDescription = null)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEachIndexed { index, option ->
                DropdownMenuItem(text = { Text(option) }, onClick = {
                    expanded = false
                    onIndexSelected(index)
                })
            }
        }
    }
}

/** Runs [onResume] when it enters composition and each time the window regains focus. */
@Composable
fun OnResumeEffect(enabled: Boolean, onResume: () -> Unit) {
    val focused = LocalWindowInfo.current.isWindowFocused
    val current by rememberUpdatedState(onResume)
    LaunchedEffect(enabled, focused) {
        if (enabled && focused) current()
    }
}
