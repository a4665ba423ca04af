/*
 * Stateless singleton marking that no connection is active.
 */
package com.dratevel.vpn.domain

data object Disconnected : ConnectionState
