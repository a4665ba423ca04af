/*
 * Maps a list position to a type key by applying the label function to the server there.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server

class ServerSectionTypeFactory(
    private val label: (Server) -> String?,
    private val items: List<Server>
) : (Int) -> String? {
    fun typeAt(index: Int): String? = label(items[index])
    override fun invoke(index: Int) = typeAt(index)
}
