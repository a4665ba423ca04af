package com.dratevel.vpn.ui

/** Applies [transform] to the list item at the given index. */
class ListElementMapper<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): R = transform(items[index])
}
