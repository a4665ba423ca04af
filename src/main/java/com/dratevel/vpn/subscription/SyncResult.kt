package com.dratevel.vpn.subscription

/**
 * Outcome of an import or sync: Ok carries counts, format and title, Failed carries a reason.
 * Implementations must be in this module and package, so a when over it can be exhaustive.
 */
sealed interface SyncResult
