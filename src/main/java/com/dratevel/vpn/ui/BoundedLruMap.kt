/*
 * Caches string-keyed values and drops the least recently used entry once more than 120 are held.
 */
package com.dratevel.vpn.ui

import androidx.compose.e.h.G

class BoundedLruMap : LinkedHashMap<String, G?>(64, 0.75f, true) {
    /**
     * Runs after each insert, so adding a 121st entry evicts exactly one entry.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, G?>?): Boolean =
        size > 120
}
