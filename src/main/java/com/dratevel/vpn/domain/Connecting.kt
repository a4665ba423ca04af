/*
 * Stateless singleton marking that a connection is being set up.
 */
package com.dratevel.vpn.domain

data object Connecting : ConnectionState
