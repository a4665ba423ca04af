package com.dratevel.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import java.util.Locale

object AppLocale {
    /**
     * Captured when AppLocale is first used, before any override, so it holds the system default.
     */
    private val systemLocale: Locale = Locale.getDefault()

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

    fun isApplied(): Boolean {
        return applied
    }
}

// Applies [code] as the default locale, then composes [content] keyed by it.
@Composable
fun ProvideAppLocale(code: String, content: @Composable () -> Unit) {
    // This runs before content on every composition, so content sees the new default locale.
    AppLocale.setLocale(code)
    // The group is keyed by code, so a new code replaces the content group instead of updating it.
    key(code) { content() }
}

// Hook for setting up a system back handler.
@Suppress("UNUSED_PARAMETER")
@Composable
fun PlatformBackHandler(enabled: Boolean, onBack: () -> Unit) {
    // no-op on desktop
}
