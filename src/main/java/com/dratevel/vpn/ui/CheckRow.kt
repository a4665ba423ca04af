/*
 * Renders a connectivity-check button with the outcome of the latest check beneath it. The caller
 * owns the CheckState and the onCheck callback, and CheckRow only reads the state. It disables the
 * button while a check runs and, once a Done arrives, shows checkText's message for its
 * ConnectivityResult. Success text uses the theme's primary color and every other outcome uses the
 * error color.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.strings.Res
import com.dratevel.vpn.strings.check_button
import com.dratevel.vpn.strings.check_captive
import com.dratevel.vpn.strings.check_no_internet
import com.dratevel.vpn.strings.check_ok
import com.dratevel.vpn.strings.check_running
import com.dratevel.vpn.strings.check_server
import com.dratevel.vpn.strings.check_timeout
import com.dratevel.vpn.vpn.CaptivePortalState
import com.dratevel.vpn.vpn.ConnectivityResult
import com.dratevel.vpn.vpn.NoInternetState
import com.dratevel.vpn.vpn.OkState
import com.dratevel.vpn.vpn.ServerUnreachableState
import com.dratevel.vpn.vpn.TimeoutState
import org.jetbrains.compose.resources.stringResource

@Composable
fun CheckRow(check: CheckState?, onCheck: () -> Unit) {
    // Centers the button and the result text in one column, with 6dp between them.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        val colors = MaterialTheme.colorScheme
        // Only Running disables the button and swaps the icon and label, so no second check
        // starts while one runs.
        val isRunning = check == Running
        OutlinedButton(
            onClick = onCheck,
            modifier = Modifier.height(36.dp),
            enabled = !isRunning,
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            if (isRunning) {
                // A 16dp spinner with a 2dp stroke stands in for the 18dp refresh icon while a
                // check runs.
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            } else {
                Icon(Icons.Filled.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
            }
            // A fixed 8dp gap separates the icon or spinner from the label in both states.
            Spacer(Modifier.width(8.dp))
            // The label follows the same running flag as the icon, so both switch together.
            Text(stringResource(if (isRunning) Res.string.check_running else Res.string.check_button))
        }
        // For null or Running this is null and no result text appears.
        val result = (check as? Done)?.result
        result?.let {
            // Only OkState counts as success for coloring; NoInternet, ServerUnreachable, Timeout
            // and CaptivePortal all render in the error color.
            Text(
                text = checkText(it),
                color = if (it is OkState) colors.primary else colors.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Maps each connectivity outcome to a localized string; only OkState passes an argument, its ms
 * value, into the check_ok format.
 */
@Composable
fun checkText(result: ConnectivityResult): String {
    // This when has no else, so adding a new ConnectivityResult case breaks compilation here until
    // it is handled.
    return when (result) {
        is OkState -> stringResource(Res.string.check_ok, result.ms)
        NoInternetState -> stringResource(Res.string.check_no_internet)
        ServerUnreachableState -> stringResource(Res.string.check_server)
        TimeoutState -> stringResource(Res.string.check_timeout)
        CaptivePortalState -> stringResource(Res.string.check_captive)
    }
}
