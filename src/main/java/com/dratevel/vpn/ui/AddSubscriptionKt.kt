/*
 * Builds the form for adding a subscription, from a typed link, from the clipboard, or by a QR
 * scan, and shows what happened under it. AddForm reads three view model flows (isLoading,
 * addResult and qrScanStatus) and hands each import to vm.addSubscription or vm.scanQr. A local
 * paste error or a QR status takes priority over the add result, and at most one status line
 * shows. QrHost shows QrScanner only while vm.scanningQr is true and passes its result to vm.onQr.
 * parseErrorMessage turns a failure reason into a localized string through ImportFailure.of.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.strings.*
import com.dratevel.vpn.subscription.Failed
import com.dratevel.vpn.subscription.Ok
import org.jetbrains.compose.resources.stringResource

/**
 * With title set to false the group heading is left out and only the input, buttons and status
 * remain.
 */
@Composable
fun AddForm(
    vm: MainViewModel,
    title: Boolean = true,
) {
    val colors = MaterialTheme.colorScheme
    val isLoading by vm.isLoading.collectAsState()
    val addResult by vm.addResult.collectAsState()
    val qrStatus by vm.qrScanStatus.collectAsState()
    // rememberSaveable keeps the typed link across activity recreation, while the paste error
    // below uses plain remember and is lost then.
    var urlText by rememberSaveable { mutableStateOf("") }
    /** Показать сообщение, если при вставке буфер обмена пуст. */
    var pasteEmptyError by remember { mutableStateOf(false) }
    val clipboard = LocalClipboardManager.current
    // Whitespace-only text such as "   " counts as blank, so nothing can be submitted. The Done
    // key and the add button share this check.
    val canSubmit = !isLoading && !urlText.isBlank()

    // The typed text goes to the view model as entered, without trimming. Clearing the field and
    // the paste error afterwards readies the form for the next entry.
    val submitSubscription: () -> Unit = {
        vm.addSubscription(urlText)
        urlText = ""
        pasteEmptyError = false
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .widthIn(max = 560.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        if (title) {
            GroupTitle(stringResource(Res.string.home_empty_button))
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(
                value = urlText,
                onValueChange = {
                    urlText = it
                    pasteEmptyError = false
                },
                modifier = Modifier.weight(1f),
                label = AddSubscriptionComposables.titleTextComposable,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (canSubmit) submitSubscription() }),
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
            )
            Button(
                onClick = submitSubscription,
                enabled = canSubmit,
                content = AddSubscriptionComposables.addButtonComposable,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val buttonPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
            FilledTonalButton(
                onClick = {
                    // Импорт напрямую из буфера обмена
                    val pasted = clipboard.getText()?.text?.trim() ?: ""
                    if (pasted.isEmpty()) {
                        // A null clipboard and whitespace-only text both land here. For example, "
                        // \n" trims to "" and shows the paste message.
                        pasteEmptyError = true
                    } else {
                        pasteEmptyError = false
                        // The pasted link goes straight to the view model without passing through
                        // the text field. Any half-typed text is also discarded.
                        urlText = ""
                        vm.addSubscription(pasted)
                    }
                },
                modifier = Modifier.weight(1f),
                enabled = !isLoading,
                contentPadding = buttonPadding,
                content = AddSubscriptionComposables.buttonLabelComposable,
            )
            // Clearing the paste error lets the QR status message show, since the paste error
            // would otherwise win the message priority below.
            FilledTonalButton(
                onClick = {
                    pasteEmptyError = false
                    vm.scanQr()
                },
                modifier = Modifier.weight(1f),
                enabled = !isLoading,
                contentPadding = buttonPadding,
                content = AddSubscriptionComposables.toggleLabelComposable,
            )
        }
        // While loading, the progress bar shows and all three import buttons are disabled through
        // isLoading.
        if (isLoading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .clip(RoundedCornerShape(2.dp)),
            )
        }
        // The checks run in order, so a paste error hides any QR status. NoCode and Failed both
        // show the same text.
        val message = when {
            pasteEmptyError -> stringResource(Res.string.paste_empty)
            qrStatus == QrScanStatus.NoCode -> stringResource(Res.string.qr_no_code)
            qrStatus == QrScanStatus.Failed -> stringResource(Res.string.qr_no_code)
            qrStatus == QrScanStatus.Unavailable -> stringResource(Res.string.qr_no_camera)
            else -> null
        }
        when {
            message != null -> {
                Text(
                    message,
                    color = colors.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            addResult is Ok -> {
                Text(
                    stringResource(Res.string.loaded),
                    color = colors.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            addResult is Failed -> {
                Text(
                    parseErrorMessage((addResult as Failed).reason),
                    color = colors.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** Opens the image picker while a scan is asked for (AddForm's QR button); the result goes back through onQr. */
@Composable
fun QrHost(vm: MainViewModel) {
    val scanning by vm.scanningQr.collectAsState()
    // QrScanner is in composition only while scanning is true and leaves it as soon as the flag
    // turns false.
    if (scanning) QrScanner(vm::onQr)
}

/** The message for a failed import, by the kind of failure its reason names. */
@Composable
fun parseErrorMessage(reason: String): String = stringResource(
    when (ImportFailure.of(reason)) {
        ImportFailure.NETWORK -> Res.string.sub_err_network
        ImportFailure.HTTP -> Res.string.sub_err_http
        ImportFailure.LINK -> Res.string.sub_err_link
        ImportFailure.FORMAT -> Res.string.sub_err_format
    },
)
