package com.dratevel.vpn.ui

// Maps a list index to the transformed item at that index.
class IndexedListMapper(private val transform: (Any?) -> Any?, private val items: kotlin.collections.List<Any?>) : (Int) -> Any? {
    /**
     * items is read at call time, so the index must be below items.size.
     */
    override operator fun invoke(p1: Int): Any? = transform(items[p1])
}
