package com.dratevel.vpn.db

import app.cash.sqldelight.db.AfterVersion

/**
 * Sorts by afterVersion ascending; sortedWith is stable, so equal values keep their order.
 */
internal class MigrationComparator: Comparator<AfterVersion> {
    override fun compare(o1: AfterVersion, o2: AfterVersion): Int {
        return o1.afterVersion.compareTo(o2.afterVersion)
    }
}
