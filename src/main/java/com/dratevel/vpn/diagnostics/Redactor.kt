/*
 * Applies a fixed series of replacements, each seeing the previous output, so the step order in
 * redact decides a span's label; the mask helpers decide per match whether the original text
 * survives.
 */
package com.dratevel.vpn.diagnostics

/**
 * Removes identifying details from diagnostic text.
 *
 * Addresses, e-mails, ids, keys and the given identity strings are hidden
 * while the rest of the text stays intact.
 */
object Redactor {

    private val urlPattern = Regex("\\b[a-zA-Z][a-zA-Z0-9+.-]{1,15}://[^\\s\"'<>\\])]+")

    private val emailPattern = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+")

    private val uuidPattern = Regex("\\b[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}\\b")

    private val bracketedIpv6Pattern = Regex("\\[[0-9a-fA-F:.]*:[0-9a-fA-F:.%\\w]*]")

    private val ipv4Pattern = Regex("(?<![\\d.])\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}(?![\\d\\w]|\\.\\d)")

    private val ipv6Pattern = Regex(
            "(?<![\\w:.])(?:[0-9a-fA-F]{1,4}(?::[0-9a-fA-F]{1,4}){0,6})?::(?:" +
            "[0-9a-fA-F]{1,4}(?::[0-9a-fA-F]{1,4}){0,6})?(?![\\w:])"
    )

    private val ipv6FullPattern = Regex("(?<![\\w:.])(?:[0-9a-fA-F]{1,4}:){4,7}[0-9a-fA-F]{1,4}(?![\\w:])")

    private val domainPattern = Regex(
            "(?<![\\w.@-])(?:[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[a-z]{2,24}(?![\\w-]|\\.[A-Za-z0-9])"
    )

    private val tokenPattern = Regex("(?<![A-Za-z0-9_-])[A-Za-z0-9_-]{32,}(?![A-Za-z0-9_-])")

    private val loopbackPattern = Regex("127\\.\\d+\\.\\d+\\.\\d+|0\\.0\\.0\\.0|198\\.18\\.0\\.[12]")

    private val fileExtensions = setOf(
            "log", "json", "dll", "exe", "txt", "dat", "db", "tmp", "apk", "aar", "xml", "kt", "go", "ps", "pb"
    )

    private val packagePrefixes = listOf(
            "com.dratevel.", "java.", "javax.", "kotlin.", "kotlinx.", "android.", "androidx.",
            "github.com", "golang.org", "google.golang.org"
    )

    fun redact(text: String, identities: List<String> = emptyList()): String {
        // Identity strings shorter than six characters are left in the text; longer ones are
        // replaced wherever they occur.
        var result = identities
            .fold(text) { acc, value -> if (value.length < 6) acc else acc.replace(value, "[hidden]") }

        // URLs are replaced before e-mails and domains, so a whole URL becomes [url].
        result = urlPattern.replace(result, "[url]")
        result = emailPattern.replace(result, "[email]")
        // A UUID is 36 characters of hex and hyphens and would also match tokenPattern, so it is
        // labelled first.
        result = uuidPattern.replace(result, "[uuid]")
        result = bracketedIpv6Pattern.replace(result, "[ipv6]")
        // A masked address becomes x.x.x.x, whose one-letter last label is below domainPattern's
        // two-letter minimum, so it is not masked again.
        result = ipv4Pattern.replace(result) { maskIpv4(it) }
        result = ipv6Pattern.replace(result) { maskIpv6(it) }
        // At least five colon-separated groups are required, so a clock time such as 12:30:45,
        // with three groups, stays.
        result = ipv6FullPattern.replace(result, "[ipv6]")
        result = domainPattern.replace(result) { maskDomain(it) }
        result = tokenPattern.replace(result) { maskKey(it) }

        return result
    }

    private fun maskIpv4(match: MatchResult): CharSequence =
        if (loopbackPattern.matches(match.value)) match.value else "x.x.x.x"

    /**
     * Matches shorter than three characters, like a bare "::", are kept; "::1" is masked.
     */
    private fun maskIpv6(match: MatchResult): CharSequence =
        if (match.value.length < 3) match.value else "[ipv6]"

    /**
     * Spans ending in a listed file extension, such as settings.json, or starting with a package
     * prefix stay unmasked.
     */
    private fun maskDomain(match: MatchResult): CharSequence {
        val value = match.value
        val extension = value.substringAfterLast('.')
        if (fileExtensions.contains(extension)) return value
        // Appending "." lets a value equal to a prefix without its dot, such as "com.dratevel", count
        // as a package.
        if (packagePrefixes.any { value.startsWith(it) || (value + ".").startsWith(it) }) return value
        return "[domain]"
    }

    /**
     * Only runs mixing digits and letters count as keys; a 40-letter word with no digit stays.
     */
    private fun maskKey(match: MatchResult): CharSequence {
        val value = match.value
        val mixed = value.any { it.isDigit() } && value.any { it.isLetter() }
        return if (mixed) "[key]" else value
    }
}
