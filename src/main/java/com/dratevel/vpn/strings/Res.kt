/*
 * Empty Res.string object, also named StringResources, through which the UI reads string entries.
 */
package com.dratevel.vpn.strings

object Res {
    object string
}

typealias StringResources = Res.string
