/*
 * Sealed root for connectivity results, so when-expressions over it are exhaustive.
 */
package com.dratevel.vpn.vpn

sealed interface ConnectivityResult
