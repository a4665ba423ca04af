/*
 * Picks one dialog to show from several view-model flows, collected as Compose state so that any
 * change recomposes and runs the `when` again. The first true branch wins, so a lower dialog waits
 * until every higher condition clears. Each button goes back to a view-model action, except in the
 * blocked dialog, which keeps its own remembered state. That state is the connection state the
 * dialog was closed for. The same error value does not reopen it, but a different error value can.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AdminPanelSettings
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.GppMaybe
import androidx.compose.material.icons.rounded.Link
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import com.dratevel.vpn.domain.ConnectionState
import com.dratevel.vpn.domain.ErrorClassifier
import com.dratevel.vpn.domain.ErrorReason
import com.dratevel.vpn.domain.ErrorState
import com.dratevel.vpn.strings.*
import java.util.Locale
import org.jetbrains.compose.resources.stringResource

/**
 * The one host of the app's dialogs, all drawn by [AppDialog]; at most one shows, in this order:
 * kill switch left on, VPN blocked, elevation, link import, delete subscription, update.
 */
@Composable
fun Dialogs(vm: MainViewModel) {
    val killSwitchLeft by vm.killSwitchLeft.collectAsState()
    val state by vm.connectionState.collectAsState()
    // A connect refused for want of the VPN permission (a firewall or another program blocks it),
    // shown once per such error.
    var blockedShown by remember { mutableStateOf<ConnectionState?>(null) }
    // True only when the current state is not equal to the one last closed and is an ErrorState
    // whose message the classifier maps to VPN_PERMISSION. For any other state the safe cast gives
    // null, which never equals VPN_PERMISSION. Example: with blockedShown null and such an error,
    // the result is true. A click stores that state, so the result is false until the state
    // changes.
    val blocked = state != blockedShown &&
        (state as? ErrorState)?.let { ErrorClassifier.classify(it.message) } == ErrorReason.VPN_PERMISSION
    val elevation by vm.elevationNeeded.collectAsState()
    val link by vm.pendingLink.collectAsState()
    val deleteTarget by vm.deleteTarget.collectAsState()
    val update by vm.pendingUpdate.collectAsState()
    val uriHandler = LocalUriHandler.current
    // These plain local copies of the delegated values let the checks below smart-cast them to
    // non-null inside the branches and lambdas.
    val delete = deleteTarget
    val newer = update
    when {
        killSwitchLeft -> AppDialog(
            Icons.Rounded.GppMaybe,
            stringResource(Res.string.kill_left_title),
            stringResource(Res.string.kill_left_text),
            stringResource(Res.string.kill_left_unblock),
            vm::resetKillSwitch,
            stringResource(Res.string.close),
            vm::dismissKillSwitchLeft,
            Severity.WARNING,
        )
        // The confirm action and the dismiss action both store the current state, so either one
        // closes the dialog. The dismiss label passed is null.
        blocked -> AppDialog(
            Icons.Rounded.Block,
            stringResource(Res.string.vpn_blocked_title),
            stringResource(Res.string.vpn_blocked_text),
            stringResource(Res.string.close),
            { blockedShown = state },
            null,
            { blockedShown = state },
            Severity.DANGER,
        )
        elevation -> AppDialog(
            Icons.Rounded.AdminPanelSettings,
            stringResource(Res.string.elevation_title),
            stringResource(Res.string.elevation_text),
            stringResource(Res.string.elevation_restart),
            vm::confirmElevation,
            stringResource(Res.string.cancel),
            vm::dismissElevation,
            Severity.WARNING,
        ) {
            // A third choice beside restart and cancel. It first closes the elevation dialog and
            // then switches to the system proxy.
            OutlinedButton(
                onClick = {
                    vm.dismissElevation()
                    vm.useSystemProxy()
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(Res.string.elevation_use_proxy)) }
        }
        link != null -> AppDialog(
            Icons.Rounded.Link,
            stringResource(Res.string.link_add_title),
            stringResource(Res.string.link_add_text),
            stringResource(Res.string.add),
            vm::confirmLink,
            stringResource(Res.string.cancel),
            vm::dismissLink,
        ) {
            // `link` is still a delegated property, so the `!= null` check does not smart-cast it.
            // orEmpty gives Text a non-null String.
            Text(link.orEmpty(), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
        }
        delete != null -> AppDialog(
            Icons.Rounded.Delete,
            stringResource(Res.string.delete_sub_title),
            stringResource(Res.string.delete_sub_text),
            stringResource(Res.string.delete),
            { vm.deleteSubscription(delete.id) },
            stringResource(Res.string.cancel),
            vm::dismissDelete,
            Severity.DANGER,
        ) {
            // The name shown falls back from the user's title to the subscription title, then to
            // its URL.
            Text(delete.userTitle ?: delete.title ?: delete.url, style = MaterialTheme.typography.bodySmall)
        }
        // A required update offers no "not now"; the dialog still closes with a click outside.
        newer != null -> AppDialog(
            Icons.Rounded.SystemUpdate,
            stringResource(Res.string.update_title),
            stringResource(Res.string.update_newer, newer.release.version) + "\n" +
                stringResource(if (newer.required) Res.string.update_required_text else Res.string.update_text),
            stringResource(Res.string.update_download),
            {
                // runCatching swallows any failure to open the URL, so dismissUpdate still runs
                // and the dialog closes.
                runCatching { uriHandler.openUri(newer.release.url) }
                vm.dismissUpdate()
            },
            if (newer.required) null else stringResource(Res.string.not_now),
            vm::dismissUpdate,
        ) {
            // Notes are looked up by the default locale's language code. When that lookup gives
            // null, the dialog shows nothing here.
            newer.release.getNote(Locale.getDefault().language)?.let { note ->
                Text(stringResource(Res.string.update_notes) + "\n" + note, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
