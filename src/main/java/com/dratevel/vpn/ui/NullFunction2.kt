/*
 * A single shared function object that ignores its argument and always returns null.
 */
package com.dratevel.vpn.ui

object NullFunction2 : (Any?) -> Nothing? {
    fun toNull(item: Any?): Nothing? {
        return null
    }
    override fun invoke(p1: Any?) = toNull(p1)
}
