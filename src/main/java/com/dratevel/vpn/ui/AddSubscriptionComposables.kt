/*
 * Holds stored composable lambdas for the add-subscription UI: a hint title, an add button label,
 * a paste label with an edit icon, and a toggle label whose icon and text depend on
 * isImagePickerOpen. Being values rather than functions, they are passed as content slots, and the
 * RowScope ones fit a button's row content.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.HideSource
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dratevel.vpn.strings.*
import org.jetbrains.compose.resources.stringResource

internal object AddSubscriptionComposables {
    /**
     * Takes no receiver, so it suits a plain title slot rather than a row.
     */
    val titleTextComposable: @Composable (() -> Unit) = {
        Text(stringResource(Res.string.add_hint))
    }

    /**
     * Uses a RowScope receiver so it can be handed straight to a button's content parameter.
     */
    val addButtonComposable: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(Res.string.add))
    }

    /**
     * Sizes the icon at 18 dp with a 6 dp gap before the text, the same as the toggle label. The
     * null content description leaves the text as the only spoken label, and maxLines = 1 keeps it
     * on one line.
     */
    val buttonLabelComposable: @Composable (RowScope.() -> Unit) = {
        // Source of entering a new subscription
        Icon(
            modifier = Modifier.size(18.dp),
            imageVector = Icons.Rounded.Edit,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(Res.string.paste),
            maxLines = 1
        )
    }
    /**
     * The icon and the text each read isImagePickerOpen on their own, so any change to one branch
     * must be mirrored in the other.
     */
    val toggleLabelComposable: @Composable (RowScope.() -> Unit) = {
        // Source of entering a new subscription
        Icon(
            modifier = Modifier.size(18.dp),
            imageVector =
                if (isImagePickerOpen) Icons.Rounded.HideSource
                else Icons.Rounded.PhotoCamera,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text =
                if (isImagePickerOpen) stringResource(Res.string.qr_scan)
                else stringResource(Res.string.qr_image),
            maxLines = 1
        )
    }
}
