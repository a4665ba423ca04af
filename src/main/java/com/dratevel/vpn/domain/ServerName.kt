package com.dratevel.vpn.domain

/**
 * Returns the url of the [AddAction] parsed from the trimmed input,
 * or the trimmed input itself when there is none.
 */
fun resolveImportUrl(raw: String): String {
    val input = raw.trim()
    // Parsing sees the trimmed text, so surrounding whitespace never reaches the result.
    return when (val action = Action.parse(input)) {
        is AddAction -> action.url
        else -> input
    }
}
