/*
 * Section label function that yields null for every server.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server

object ServerSectionLabelProvider : (Server) -> String? {
    override fun invoke(server: Server): String? {
        return null
    }
}
