package com.dratevel.vpn.vpn

/**
 * Outcome of a connectivity probe. Sealed so the caller's `when` is exhaustive.
 */
internal sealed interface ProbeResult
