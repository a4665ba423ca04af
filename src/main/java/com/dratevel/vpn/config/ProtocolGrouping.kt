/*
 * Adapts an iterable of protocols into a Kotlin Grouping keyed by enum constant name, so eachCount
 * returns per-name totals.
 */
package com.dratevel.vpn.config

import com.dratevel.vpn.domain.Protocol
import kotlin.collections.Grouping

internal class ProtocolGrouping(
    private val source: Iterable<Protocol>,
) : Grouping<Protocol, String> {
    override fun sourceIterator(): Iterator<Protocol> = source.iterator()
    override fun keyOf(element: Protocol): String = element.name
}
