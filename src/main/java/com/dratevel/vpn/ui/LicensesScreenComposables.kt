/*
 * Supplies a loading spinner shaped as a lazy-list item.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object LicensesScreenComposables {
    /**
     * The LazyItemScope receiver lets it be placed in a lazy list item, with 24 dp padding around
     * the indicator.
     */
    val loadingItemComposable: @Composable (LazyItemScope.() -> Unit) = {
        CircularProgressIndicator(Modifier.padding(24.dp))
    }
}
