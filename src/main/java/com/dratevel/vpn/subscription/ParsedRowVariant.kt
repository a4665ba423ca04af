package com.dratevel.vpn.subscription

/**
 * Implementations must be in this module and package, so a when over it can be exhaustive.
 */
sealed interface ParsedRowVariant
