package com.dratevel.vpn.domain

import com.dratevel.vpn.SubscriptionHosts
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Разбор лимитов трафика из JSON-ответа /api/app/limits и проверка хостов подписок.
 */
object ServerLimits {

    /**
     * Extra fields in the server answer are ignored rather than failing the whole parse. Saved
     * limits are encoded with the same instance.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * A missing "limits" field decodes to an empty list instead of an error.
     */
    @Serializable
    private class Answer(val limits: List<TrafficLimit> = emptyList())

    /** Полный путь к серверному /api/app/limits. */
    val limitsUrl: String
        get() = "https://vpn-service.example".trimEnd('/') + "/api/app/limits"

    /** Лимиты из JSON; null — битый JSON. Лимиты без объёма или без стран отбрасываются. */
    fun parseLimits(s: String): List<TrafficLimit>? = runCatching {
        // Any decode exception becomes null through runCatching. Only the filter below drops
        // individual entries.
        json.decodeFromString<Answer>(s).limits
    }.getOrNull()
        ?.filter { l -> l.total > 0 && l.match.any { it.isNotBlank() } }

    /** Сериализовать лимиты в JSON. */
    fun encodeLimits(limits: List<TrafficLimit>): String = json.encodeToString(Answer(limits))

    /** Десериализовать лимиты из сохранённого JSON; возвращает пустой список при null, пустой строке или ошибке. */
    fun parseLimitsOrEmpty(s: String?): List<TrafficLimit> = s?.takeIf { it.isNotBlank() }?.let { parseLimits(it) } ?: emptyList()

    /** JSON-объект с одним полем "url" — URL подписки. */
    fun buildRequestBody(url: String): String = buildJsonObject { put("url", JsonPrimitive(url)) }.toString()

    /**
     * URL подписки разрешён, если это https и его хост есть в [allowedHosts].
     */
    fun isAllowedHost(url: String, allowedHosts: List<String> = SubscriptionHosts.hosts): Boolean {
        // The scheme check ignores case. http URLs and URLs without a scheme are rejected.
        if (!url.startsWith("https://", true)) return false
        val host = extractHost(url) ?: return false
        return host in allowedHosts
    }

    /** Первый лимит, подходящий для [server]; null — такого нет. */
    fun findLimit(server: Server, limits: List<TrafficLimit>): TrafficLimit? = limits.firstOrNull {
        // List order matters because the first matching limit wins.
        it.matches(server)
    }

    /**
     * Хост из URL: всё между `://` и первым `/`, `?`, `#`, после последнего `@` (логин/пароль в authority)
     * и до `:` (порт), в нижнем регистре; null — хост пустой.
     */
    private fun extractHost(s: String): String? {
        // A string without "://" becomes empty here, so the host is null.
        val start = s.substringAfter("://", "")
        return start
            .substringBefore('/')
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('@')
            .substringBefore(':')
            .lowercase()
            .takeIf { it.isNotEmpty() }
    }
}
