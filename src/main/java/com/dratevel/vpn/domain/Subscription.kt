package com.dratevel.vpn.domain

/**
 * Сохранённая подписка.
 *
 * @param id идентификатор записи
 * @param url URL подписки
 * @param title заголовок подписки
 * @param upload,download,total трафик, байты
 * @param expire окончание подписки, unix-секунды; <=0 — срок не задан
 * @param intervalMin интервал обновления, мин
 * @param supportUrl ссылка на поддержку
 * @param webPageUrl ссылка на страницу профиля
 * @param announce текст от провайдера
 * @param announceUrl ссылка к тексту от провайдера
 * @param updatedAtMs момент последнего обновления, ms
 * @param lastError текст ошибки последней попытки; null — ошибки не было
 * @param userTitle название, заданное пользователем
 * @param userIntervalMin интервал обновления, заданный пользователем
 * @param providerIntervalMin интервал обновления, полученный от провайдера
 * @param providerTitle название подписки от провайдера
 * @param limits лимиты трафика по странам (см. [ServerLimits.encodeLimits])
 */
data class Subscription(
    val id: Long,
    val url: String,
    val title: String?,
    val upload: Long,
    val download: Long,
    val total: Long,
    val expire: Long,
    val intervalMin: Long,
    val supportUrl: String?,
    val webPageUrl: String?,
    val announce: String?,
    val announceUrl: String?,
    val updatedAtMs: Long,
    val lastError: String?,
    val userTitle: String?,
    val userIntervalMin: Long?,
    val providerIntervalMin: Long?,
    val providerTitle: String?,
    val limits: List<TrafficLimit>,
) {
    /** Сумма upload+download, байты */
    val used: Long get() = upload + download

    /** Суток до [expire] от [nowMs] с округлением вверх; null — срок не задан, отрицательное обрезается до 0 */
    fun daysLeft(nowMs: Long): Long? {
        // Zero or a negative expire means no term is set, so there is no day count to report.
        if (expire <= 0) return null
        // Expire is stored in seconds and is converted to ms before comparing with nowMs.
        val ms = expire * 1000 - nowMs
        // Rounds up, so any remainder counts as a full day: 1 ms left gives 1, 86,400,000 ms gives
        // 1, and 86,400,001 ms gives 2.
        return if (ms <= 0) 0 else (ms + 86_400_000L - 1) / 86_400_000L
    }
}
