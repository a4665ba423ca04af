/*
 * Lets a MainViewModel be passed as a plain (Server) -> Unit callback; invoking it calls
 * selectServer on that model.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server

// Bound reference to MainViewModel.selectServer
internal class ServerSelectReference(private val receiver: MainViewModel) : (Server) -> Unit {
    fun select(server: Server) {
        receiver.selectServer(server)
    }

    override fun invoke(p1: Server) {
        select(p1)
    }
}
