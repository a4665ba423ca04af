/*
 * Stateless action that Action.parse returns for the disconnect command.
 */
package com.dratevel.vpn.domain

/** Опустить соединение. */
data object DisconnectAction : Action {
    override fun toString() = "Disconnect"
}
