/*
 * A singleton function that returns null for any argument.
 */
package com.dratevel.vpn.ui

object NullResultFunctionAlt : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
