/*
 * Turns a server list and a per-server composable into a lazy-list item lambda that draws
 * items[index].
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dratevel.vpn.domain.Server

class ServerSectionContentRenderer(
    private val items: List<Server>,
    private val content: @Composable (Server) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
// The index must lie within items, otherwise this lookup throws.
items[index].let { content(it) }
    }
}
