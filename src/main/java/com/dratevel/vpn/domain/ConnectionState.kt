/*
 * Sealed root of the connection states, so a when over them can be exhaustive.
 */
package com.dratevel.vpn.domain

sealed interface ConnectionState
