/*
 * Returns the transform of the list item at a numeric index.
 */
package com.dratevel.vpn.ui

class ListIndexMapperAltCopy(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = transform(items[(p1 as Number).toInt()])
}
