package com.dratevel.vpn.strings

/**
 * An empty singleton with no state and no members.
 */
object ResourceRegistry
