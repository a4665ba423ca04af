/*
 * Animates a lazy list to its first item only when forced and the first visible index is 2 or
 * less.
 */
package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope

internal class ScrollToTopIfNeeded(
    private val force: Boolean,
    private val state: androidx.compose.foundation.lazy.LazyListState,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        if (force && state.firstVisibleItemIndex <= 2) {
            state.animateScrollToItem(0)
        }
    }
}
