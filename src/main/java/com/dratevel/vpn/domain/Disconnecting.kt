/*
 * Stateless singleton marking that a connection is being torn down.
 */
package com.dratevel.vpn.domain

data object Disconnecting : ConnectionState
