/*
 * Exposes the days_left_short plural resource on ResourceScope; the getter reads a lazy value, so
 * the resource is built only on first access and then reused.
 */
package com.dratevel.vpn.strings

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.ResourceItem

private val lazyDaysLeftShort: Lazy<PluralStringResource> = lazy { buildDaysLeftShort() }

val ResourceScope.days_left_short: PluralStringResource
    get() = lazyDaysLeftShort.value

/**
 * Lists two variants: one qualified for the ru language and a default with an empty qualifier set.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
private fun buildDaysLeftShort(): PluralStringResource {
    // Each item points at the entry's offset and size inside its .cvr file.
    return PluralStringResource("plurals:days_left_short", "days_left_short", setOf(
        ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.dratevel.vpn.res/values-ru/strings.commonMain.cvr", 10, 206),
        ResourceItem(setOf(), "composeResources/com.dratevel.vpn.res/values/strings.commonMain.cvr", 10, 75),
    ))
}
