/*
 * Tracks a free trial for each subscription: parseInfo turns a server JSON body into TrialInfo,
 * saveAnswer stores it with its timestamp in a JSON book under "trial-server.json", and getStatus
 * combines that stored answer with a local byte count read from "trial-local.json" into a
 * TrialState. Both books are kept as JSON strings in a KeyValueStore and map a key string to its
 * record. Nothing is cached, so every call decodes the store again. A local count adds bytes only
 * when it was recorded against the same answer timestamp.
 */
package com.dratevel.vpn.domain

import kotlinx.serialization.Serializable
import okio.ByteString.Companion.encodeUtf8
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

// Бесплатный триал: серверный счётчик (прислали — рисуем), локальный прирост на этом
// устройстве (добавилось — обновил), вычитание с базы сразу после ответа.

object Trial {

    /**
     * Unknown keys are ignored, so extra server or stored fields do not make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // ── ключи хранилища ────────────────────────────────────────────────────
    // По хэшу sub-ссылки: у каждой ссылки свой триал, переключил профиль — отдельный.
    fun subKey(sub: String): String = "sub:" + sub.trim().encodeUtf8().sha256().hex().take(32)

    // ── разбираем ответ ────────────────────────────────────────────────────
    @Serializable private class SiteTrial(
        val active: Boolean = false,
        val limitBytes: Long = 0L,
        val usedBytes: Long = 0L,
        val endedOnTraffic: Boolean = false,
        val endsAt: Long = 0L
    )

    /**
     * Any parse or decode error gives null. A top-level value that is not an object also gives
     * null.
     */
    fun parseInfo(body: String): TrialInfo? = runCatching {
        val root = json.parseToJsonElement(body) as? JsonObject ?: return null
        val t = root["trial"]
        // A missing or JSON-null "trial" field is a valid answer, not an error.
        if (t == null || t is JsonNull) return TrialInfo()
        val st = json.decodeFromJsonElement<SiteTrial>(t)
        TrialInfo(
            onTrial = true,
            running = st.active,
            limitBytes = st.limitBytes.coerceAtLeast(0),
            usedBytes = st.usedBytes.coerceAtLeast(0),
            endedOnTraffic = st.endedOnTraffic,
            endsAt = st.endsAt
        )
    }.getOrNull()

    // ── хранилища ──────────────────────────────────────────────────────────

    @Serializable private class ServerBook(val accounts: Map<String, TrialAnswer> = emptyMap())
    @Serializable private class LocalBook(val accounts: Map<String, TrialCount> = emptyMap())

    /**
     * A missing or undecodable stored book falls back to an empty one, so corrupt data silently
     * resets.
     */
    private fun loadServerBook(store: KeyValueStore): ServerBook =
        store.get("trial-server.json")?.let { runCatching { json.decodeFromString<ServerBook>(it) }.getOrNull() }
            ?: ServerBook()

    private fun loadLocalBook(store: KeyValueStore): LocalBook =
        store.get("trial-local.json")?.let { runCatching { json.decodeFromString<LocalBook>(it) }.getOrNull() }
            ?: LocalBook()

    // ── ответ сервера + локальный учёт, склеиваем снимок ───────────────────

    fun getAnswer(store: KeyValueStore, sub: String): TrialAnswer? =
        loadServerBook(store).accounts[sub]

    fun saveAnswer(store: KeyValueStore, sub: String, info: TrialInfo, atMs: Long) {
        val book = loadServerBook(store)
        // Only the 8 newest answers by atMs are kept. With 8 stored entries, a new answer older
        // than all of them is dropped at once.
        val updated = (book.accounts + (sub to TrialAnswer(info, atMs)))
            .entries.sortedByDescending { it.value.atMs }.take(8).associate { it.toPair() }
        store.put("trial-server.json", json.encodeToString(ServerBook(updated)))
    }

    fun getCount(store: KeyValueStore, sub: String): TrialCount =
        loadLocalBook(store).accounts[sub] ?: TrialCount()

    fun buildStatus(sub: String, answer: TrialAnswer?, count: TrialCount): TrialState? {
        val info = answer?.info ?: return null
        if (!info.onTrial) return null
        // A limit of 0 or less, including negatives clamped by parseInfo, falls back to 500 MiB
        // (524,288,000 bytes).
        val limit = if (info.limitBytes > 0) info.limitBytes else 500L * 1024 * 1024
        // For example, with bytes 300 and base 100 the result is 200. If answerAt differs from the
        // answer's atMs, the count is from an older answer and adds 0.
        val local = if (count.answerAt == answer.atMs) count.bytes - count.base else 0L
        return TrialState(
            account = sub,
            limitBytes = limit,
            serverUsed = info.usedBytes,
            localUsed = count.bytes,
            sinceAnswer = local,
            endedOnTraffic = info.endedOnTraffic,
            endedOnTime = !info.running && !info.endedOnTraffic
        )
    }

    fun getStatus(store: KeyValueStore, sub: String): TrialState? =
        buildStatus(sub, getAnswer(store, sub), getCount(store, sub))
}
