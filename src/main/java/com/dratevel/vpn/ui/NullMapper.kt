package com.dratevel.vpn.ui

// Maps any item to null.
object NullMapper : (Any?) -> Nothing? {
    /**
     * Ignores its argument and never yields anything but null.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
