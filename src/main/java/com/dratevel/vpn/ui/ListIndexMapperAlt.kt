/*
 * Passes the list item at a numeric index through the transform and returns the result.
 */
package com.dratevel.vpn.ui

/** Same mapping as [ListIndexMapper]. */
class ListIndexMapperAlt(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = transform(items[(p1 as Number).toInt()])
}
