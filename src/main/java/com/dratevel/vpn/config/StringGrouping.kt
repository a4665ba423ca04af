/*
 * Adapts any iterable of strings to Kotlin's Grouping by keying each element by itself, so
 * eachCount on it yields how often each distinct string occurs.
 */
package com.dratevel.vpn.config

import kotlin.collections.Grouping

/**
 * Groups strings by their own value.
 */
class StringGrouping(private val source: Iterable<String>) : Grouping<String, String> {
    override fun sourceIterator(): Iterator<String> = source.iterator()
    override fun keyOf(element: String): String = element
}
