/*
 * Draws one server entry for an index. It takes that server, works out whether it is selected and
 * whether its id is in connectedIds, and hands ServerRow a click handler that calls onSelect with
 * it. The changed bits decide whether the body runs or is skipped, and the handler is stored so it
 * is rebuilt only when onSelect or the server changes.
 */
package com.dratevel.vpn.ui

import com.dratevel.vpn.domain.Server
import androidx.compose.b.f.c_2
import androidx.compose.d.C
import androidx.compose.d.u

class LazyItemContent(
    private val items: List<Server>,
    private val selected: Server?,
    private val connectedIds: Set<Long>,
    private val onSelect: (Server) -> Unit,
) : c_2.(Int, u, Int) -> Unit {

    override operator fun invoke(
        scope: c_2,
        index: Int,
        composer: u,
        changed: Int,
    ) {
        C.a(composer, "C178@8834L22:LazyDsl.kt#428nma")
        var dirty = changed
        // Worked case: changed 0x80 with both checks false gives dirty 0x80 or 2 or 16 = 0x92 =
        // 146, so the body is skipped if composer.c() holds; changed 0 gives 18, which never
        // skips.
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.b(scope)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        // Skip when neither the scope nor the index changed.
        if (dirty and 0x93 == 146 && composer.c()) {
            composer.n()
        } else {
            if (C.b()) {
                C.a(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // An index outside items throws here.
            val server = items[index]
            composer.b(1716545931)
            C.a(composer, "CN(s)*255@12295L15,255@12233L77:HomeScreen.kt#2zgwx5")
            // Selection compares ids, so a copy with an equal id still counts, and a null
            // selection marks no row.
            val isSelected = if (selected != null) server.id == selected.id else false
            val isOnline = server.id in connectedIds
            C.a(composer, -1330098950, "CC(remember):HomeScreen.kt#9igjgp")
            val invalid = composer.b(onSelect) or composer.c(server)
            val remembered = composer.s()
            // The stored handler is reused only when neither onSelect nor server reported a change
            // and the stored value is not the u.a.a() marker.
            val value = if (!invalid && remembered !== u.a.a()) {
                remembered
            } else {
                val newValue: () -> Unit = { onSelect(server) }
                composer.a(newValue)
                newValue
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = value as () -> Unit
            C.a(composer)
            ServerRow(server, isSelected, null, isOnline, onClick, composer, 0xe and ((dirty and 0xe) shr 3), 4)
            composer.h()
            if (C.b()) {
                C.c()
            }
        }
    }
}
