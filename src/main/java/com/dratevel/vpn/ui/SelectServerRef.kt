/*
 * Wraps MainViewModel.selectServer as a function value that takes a Server and forwards each call
 * unchanged.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server

internal class SelectServerRef(
    private val viewModel: MainViewModel,
) : (Server) -> Unit {

    override operator fun invoke(server: Server) {
        viewModel.selectServer(server)
    }
}
