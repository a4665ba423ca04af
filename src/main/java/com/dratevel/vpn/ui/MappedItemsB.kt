package com.dratevel.vpn.ui

/**
 * Maps an item index to [mapper] applied to the item at that index in [items].
 */
class MappedItemsB(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Mapper runs on every lookup; results are never cached.
     */
    override operator fun invoke(index: Int): Any? = mapper(items[index])
}
