/*
 * Sorts auto servers first: comparing b before a reverses false-before-true ordering.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server

class AutoFirstComparator : Comparator<Server> {

    override fun compare(
        a: Server,
        b: Server,
    ): Int = compareValues(b.isAuto, a.isAuto)

}
