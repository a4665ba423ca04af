package com.dratevel.vpn.db

import b.a.a.c.a

/**
 * Sorts by a() ascending; sortedWith is stable, so equal values keep their order.
 */
internal class MigrationComparator: Comparator<a> {
    override fun compare(o1: a, o2: a): Int {
        return o1.a().compareTo(o2.a())
    }
}
