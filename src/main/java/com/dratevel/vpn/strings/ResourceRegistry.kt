package com.dratevel.vpn.strings

/**
 * The receiver of the string accessors: another name for Res.string.
 */
typealias ResourceRegistry = Res.string
