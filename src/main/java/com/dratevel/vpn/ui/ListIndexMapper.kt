package com.dratevel.vpn.ui

/** Applies a transform function to the list item at the given index. */
class ListIndexMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    /**
     * The argument must be a Number within range; 2.7 truncates to index 2.
     */
    override fun invoke(p1: Any?): Any? = transform(items[(p1 as Number).toInt()])
}
