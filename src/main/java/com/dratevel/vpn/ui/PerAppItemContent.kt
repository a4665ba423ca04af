/*
 * Draws one row of the per-app list as a function object. It reads the app at the given index from
 * items and marks it checked when its package name is in the set that getSelectedApps reads from
 * selected. It then passes that state to AppRow with a toggle handler. The handler is a
 * PerAppToggleHandler for this view model and app. A new one is built and stored only when
 * viewModel or the app changed or nothing is stored yet; otherwise the stored one is reused.
 */
package com.dratevel.vpn.ui

import androidx.compose.b.f.c_2
import androidx.compose.d.C
import androidx.compose.d.cD
import androidx.compose.d.u
import com.dratevel.vpn.domain.InstalledApp

// Content of one row in the per-app list.
class PerAppItemContent(private val items: List<InstalledApp>, private val viewModel: MainViewModel, private val selected: cD) : (c_2, Int, u, Int) -> Unit {
    override fun invoke(scope: c_2, index: Int, composer: u, changed: Int) {
        C.a(composer, "C178@8834L22:LazyDsl.kt#428nma")
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.b(scope)) 4 else 2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        if ((dirty and 0x93) == 146 && composer.c()) {
            composer.n()
        } else {
            if (C.b()) {
                C.a(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // items[index] throws if index is outside items, so callers must pass indices drawn
            // from this same list.
            val app = items[index]
            val itemChanged = 0xe and dirty
            composer.b(1306049845)
            C.a(composer, "CN(app)*148@7645L40,148@7602L83:PerAppScreen.kt#2zgwx5")
            // Checked state is keyed by package name, so two entries sharing a package name always
            // show the same state.
            val checked = getSelectedApps(selected).contains(app.packageName)
            C.a(composer, 2120341955, "CC(remember):PerAppScreen.kt#9igjgp")
            val invalid = composer.c(viewModel) or (((itemChanged and 0x70) xor 0x30) > 32 && composer.b(app) || (itemChanged and 0x30) == 32)
            val cached = composer.s()
            // Reuse the remembered handler unless the inputs changed.
            val handlerReference = if (!invalid && cached !== u.a.a()) {
                cached
            } else {
                PerAppToggleHandler(viewModel, app).also { composer.a(it) }
            }
            C.a(composer)
            AppRow(viewModel, app, checked, handlerReference as (Boolean) -> Unit, composer, 0x70 and itemChanged)
            composer.h()
            if (C.b()) {
                C.c()
            }
        }
    }
}
