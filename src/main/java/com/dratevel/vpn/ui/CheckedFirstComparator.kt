/*
 * Sorts apps whose package names are in checkedIds before all others, keeping the relative order
 * among equals.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.InstalledApp

class CheckedFirstComparator(private val checkedIds: Set<String>) : Comparator<InstalledApp> {
    override fun compare(a: InstalledApp, b: InstalledApp): Int = compareValues(checkedIds.contains(b.packageName), checkedIds.contains(a.packageName))
}
