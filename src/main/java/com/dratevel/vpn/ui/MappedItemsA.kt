package com.dratevel.vpn.ui

/**
 * Maps an item index to [mapper] applied to the item at that index in [items].
 */
class MappedItemsA(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws before mapper is ever called.
     */
    override operator fun invoke(index: Int): Any? = mapper(items[index])
}
