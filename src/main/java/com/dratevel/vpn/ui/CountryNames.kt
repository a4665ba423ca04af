package com.dratevel.vpn.ui

import java.util.Locale

/**
 * Returns the name of the country with the given code in the default locale,
 * or the code itself when no name is available.
 */
fun displayCountryName(code: String): String {
    // A blank name falls back to code. For example, "DE" yields "Germany" under an English default
    // locale.
    return runCatching { Locale("", code).getDisplayCountry(Locale.getDefault()) }
        .getOrNull()
        ?.takeIf { it.isNotBlank() }
        ?: code
}
