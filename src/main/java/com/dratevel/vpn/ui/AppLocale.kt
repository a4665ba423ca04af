package com.dratevel.vpn.ui

import androidx.compose.d.C
import androidx.compose.d.bo
import androidx.compose.d.u
import java.util.Locale

object AppLocale {
    /**
     * Captured on first read, so it holds whatever default was in effect at that moment.
     */
    private val systemLocale: Locale by lazy { Locale.getDefault() }

    // Nothing here sets this flag.
    private var applied = false

    private fun getCachedLocale(): Locale = systemLocale

    // Apply locale override. When [code] is empty, restore the system default.
    // Idempotent — safe to call when the locale hasn't actually changed.
    fun setLocale(code: String) {
        val target = when {
            // An empty code restores the captured locale rather than querying the system again.
            code.isEmpty() -> getCachedLocale()
            else -> Locale.forLanguageTag(code)
        }
        
        if (Locale.getDefault() != target) {
            Locale.setDefault(target)
        }
    }

    // Applies [code] as the default locale, then composes [content] keyed by it.
    fun provideAppLocale(code: String, content: (u, Int) -> Unit, composer: u, changed: Int) {
        val currentComposer = composer.c(193863338)
        C.a(currentComposer, "C(ProvideAppLocale)N(code,content):Platform.desktop.kt#2zgwx5")
        var dirty = changed
        // If the caller hasn't set bits 0x6, code is compared and marked changed (4) or the same
        // (2).
        if ((changed and 6) == 0) {
            dirty = dirty or if (currentComposer.b(code)) 4 else 2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (currentComposer.c(content)) 32 else 16
        }
        // The body is skipped only when both inputs are marked unchanged (18 under mask 0x13) and
        // bit 0 is clear.
        if (currentComposer.a((dirty and 0x13) != 18, dirty and 1)) {
            if (C.b()) {
                C.a(193863338, dirty, -1, "com.dratevel.vpn.ui.ProvideAppLocale (Platform.desktop.kt:16)")
            }
            // This runs before content on every composition, so content sees the new default
            // locale.
            setLocale(code)
            // The group is keyed by code, so a new code replaces the content group instead of
            // updating it.
            currentComposer.a(1619077281, code)
            C.a(currentComposer, "18@682L9")
            // Shifting right by 3 moves content's bits from 0x30 into the 0x6 slot, e.g. 0x20
            // becomes 0x4.
            content(currentComposer, 0xE and (dirty shr 3))
            currentComposer.i()
            if (C.b()) {
                C.c()
            }
        } else {
            currentComposer.n()
        }
        // On restart the same arguments are passed with bit 0 of changed set.
        currentComposer.l()?.a { nextComposer: u, _: Int -> provideAppLocale(code, content, nextComposer, bo.a(changed or 1)) }
    }

    // Hook for setting up a system back handler.
    fun systemBack(enabled: Boolean, onBack: () -> Unit, composer: u, changed: Int) {
        val currentComposer = composer.c(1674180170)
        C.a(currentComposer, "C(SystemBack)N(enabled,onBack):Platform.desktop.kt#2zgwx5")
        // Whether the body runs depends only on bit 0 of changed.
        if (currentComposer.a((changed and 1) != 0, changed and 1)) {
            if (C.b()) {
                C.a(1674180170, changed, -1, "com.dratevel.vpn.ui.SystemBack (Platform.desktop.kt:22)")
            }
            // no-op on desktop
            if (C.b()) {
                C.c()
            }
        } else {
            currentComposer.n()
        }
        currentComposer.l()?.a { nextComposer: u, _: Int -> systemBack(enabled, onBack, nextComposer, bo.a(changed or 1)) }
    }

    fun isApplied(): Boolean {
        return applied
    }
}
