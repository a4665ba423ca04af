/*
 * Holds stored composables for the home screen: a settings button text, a layers icon and a
 * subscription label. Each reads its string through StringResources.
 */
package com.dratevel.vpn.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Layers
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dratevel.vpn.strings.StringResources
import com.dratevel.vpn.strings.sub_name
import com.dratevel.vpn.strings.tab_settings
import org.jetbrains.compose.resources.stringResource

internal object HomeScreenComposables {
    /**
     * The settings button shows the tab_settings string and the label the sub_name string.
     */
    val settingsButtonTextComposable: @Composable (() -> Unit) = {
        Text(stringResource(StringResources.tab_settings))
    }

    /**
     * A null content description means accessibility services treat this icon as decorative and
     * skip it.
     */
    val iconComposable: @Composable (() -> Unit) = {
        Icon(Icons.Rounded.Layers, null)
    }

    val subscriptionLabelComposable: @Composable (() -> Unit) = {
        Text(stringResource(StringResources.sub_name))
    }
}
