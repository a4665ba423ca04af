package com.dratevel.vpn.domain

sealed interface Action {
    companion object {
        fun parse(s: String): Action? {
            val t = s.trim().trim('"')
            if (t.length > 2048) return null
            val scheme = "anikavpn://"
            if (!t.startsWith(scheme, ignoreCase = true)) return null
            val rest = t.substring(scheme.length)
            val arg = rest.substringAfter('/', "")
            return when (rest.substringBefore('/').substringBefore('?').lowercase()) {
                "connect" -> ConnectAction
                "disconnect" -> DisconnectAction
                "toggle" -> ToggleAction
                "open" -> OpenAction
                "add" -> {
                    // `add/<url>`: принимаем и сырой, и процент-кодированный вид URL.
                    val url = if (arg.matches(Regex("^https?://.*", RegexOption.IGNORE_CASE))) arg else decodePercent(arg)
                    if (url.matches(Regex("^https?://[^/\\s]+\\S*$", RegexOption.IGNORE_CASE))) AddAction(url) else null
                }

                else -> null
            }
        }

        private fun decodePercent(s: String): String {
            val out = ArrayList<Byte>(s.length)
            var i = 0
            while (i < s.length) {
                // A valid %XX pair becomes one byte; a malformed pair keeps the % as plain text.
                val byte = if (s[i] == '%' && i + 2 < s.length) s.substring(i + 1, i + 3).toIntOrNull(16) else null
                if (byte != null) {
                    out.add(byte.toByte())
                    i += 3

                } else {
                    for (b in s[i].toString().encodeToByteArray()) out.add(b)

                    i++
                }
            }
            // Bytes are gathered first so that multi-byte UTF-8 escapes, such as %D0%B0, decode as
            // one character.
            return out.toByteArray().decodeToString()
        }
    }
}
