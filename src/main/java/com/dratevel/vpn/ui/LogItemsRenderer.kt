/*
 * Supplies the row for each index of a lazy log list: looks up that LogLine and draws it with
 * showLogRow in a replaceable group, unless composition can skip it.
 */
package com.dratevel.vpn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dratevel.vpn.diagnostics.LogLine

// Item content of the logs list: one log row per entry
class LogItemsRenderer(private val items: List<LogLine>) : (LazyItemScope, Int, Composer, Int) -> Unit {
    fun renderItem(scope: LazyItemScope, index: Int, composer: Composer, flags: Int): Unit {
        sourceInformation(composer, "C178@8834L22:LazyDsl.kt#428nma")
        var dirty = flags
        // If flags leave scope's status open, ask the composer: 4 if changed, 2 if not.
        if ((flags and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Likewise for index: 32 if changed, 16 if not.
        if ((flags and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only if the masked bits equal 146, meaning scope and index are both marked
        // unchanged (2, 16), bit 128 is set and bit 1 is clear.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            val item = items[index]
            val dirty_0 = dirty and 14
            composer.startReplaceGroup(-1620302411)
            sourceInformation(composer, "CN(line)*198@10337L12:LogsScreen.kt#2zgwx5")
            showLogRow(item, composer, 14 and (dirty_0 shr 3))
            composer.endReplaceGroup()
            if (isTraceInProgress()) traceEventEnd()
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        renderItem(p1, p2, p3, p4)
    }
}
