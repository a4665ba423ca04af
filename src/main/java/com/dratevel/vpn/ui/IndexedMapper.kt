package com.dratevel.vpn.ui

class IndexedMapper(private val mapper: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
    fun itemAt(index: Int): Any? {
        // Take the element at the given index, then forward
        // it through the projection.
        return mapper(items[index])
    }
    /**
     * A non-Number argument throws ClassCastException. Fractions truncate toward zero, e.g. 2.9
     * reads index 2.
     */
    override fun invoke(p1: Any?) = itemAt((p1 as Number).toInt())
}
