package com.dratevel.vpn.domain

/**
 * Выбор DNS: серверы DoH для каждого варианта; PROVIDER своих серверов не задаёт.
 */
enum class DnsProvider(val servers: List<String>) {
    PROVIDER(emptyList()),
    CLOUDFLARE(listOf("https://1.1.1.1/dns-query", "https://1.0.0.1/dns-query")),
    GOOGLE(listOf("https://8.8.8.8/dns-query", "https://8.8.4.4/dns-query")),

    ;

    /**
     * The id is the lowercase name; only PROVIDER uses an empty id.
     */
    fun id(): String = if (this == PROVIDER) "" else name.lowercase()

    companion object {
        // An unknown or null id falls back to PROVIDER.
        fun fromId(id: String?): DnsProvider =
            entries.find { it.id() == id } ?: PROVIDER
    }
}
