/*
 * Maps a list position to a section header by applying the label function to the server there.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server

class ServerSectionHeaderFactory(
    private val label: (Server) -> String?,
    private val items: List<Server>
) : (Int) -> String? {
    fun headerAt(index: Int): String? = label(items[index])
    override fun invoke(index: Int) = headerAt(index)
}
