/*
 * A shared function object that ignores its argument and returns null.
 */
package com.dratevel.vpn.ui

object NullResultFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
