/*
 * Stateless action that Action.parse returns for the connect command.
 */
package com.dratevel.vpn.domain

/** Поднять соединение. */
data object ConnectAction : Action {
    override fun toString() = "Connect"
}
