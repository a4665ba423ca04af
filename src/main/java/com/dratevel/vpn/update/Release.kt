package com.dratevel.vpn.update

import kotlinx.serialization.Serializable

@Serializable
data class Release(
    val version: String,
    val url: String,
    val min: String = "",
    val notes: Map<String, String> = emptyMap(),
) {
    /** Текст заметки для кода [lang]; если строки нет — fallback на англ, затем любую. null — нечего показать. */
    fun getNote(lang: String): String? {
        // Order: exact lang, then "en", then first map entry.
        val text = notes[lang] ?: notes["en"] ?: notes.values.firstOrNull()
        // Blank text returns null.
        return text?.trim()?.takeIf { it.isNotEmpty() }
    }
}
