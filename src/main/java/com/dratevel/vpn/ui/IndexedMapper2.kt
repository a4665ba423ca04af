package com.dratevel.vpn.ui

// Maps a list index to the transformed item at that index.
class IndexedMapper2(private val transform: (Any?) -> Any?, private val items: kotlin.collections.List<Any?>) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException from the list lookup.
     */
    override operator fun invoke(p1: Int): Any? = transform(items[p1])
}
