/*
 * Holds a single stored composable that draws the rounded add icon for use as a slot.
 */
package com.dratevel.vpn.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.dratevel.vpn.strings.StringResources
import com.dratevel.vpn.strings.add
import org.jetbrains.compose.resources.stringResource

internal object AppComposables {
    /**
     * The add string doubles as the content description, so screen readers announce this icon by
     * it.
     */
    val addIconComposable: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = stringResource(StringResources.add)
        )
    }
}
