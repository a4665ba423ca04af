/*
 * A shared function object that ignores its argument and always returns null.
 */
package com.dratevel.vpn.ui

object NullFunction : (Any?) -> Nothing? {
    override operator fun invoke(it: Any?): Nothing? = null
}
