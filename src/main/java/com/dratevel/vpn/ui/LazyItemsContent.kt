package com.dratevel.vpn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dratevel.vpn.domain.Subscription

/** Item content for LazyColumn.items { }: renders the item at the index with [itemContent]. */
class LazyItemsContent(
    private val items: List<Subscription>,
    private val itemContent: @Composable (Subscription) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // itemIndex must be below items.size, so the count given to items() has to match this
        // list.
        itemContent(items[itemIndex])
    }
}
