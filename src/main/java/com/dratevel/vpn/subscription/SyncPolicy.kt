package com.dratevel.vpn.subscription

/**
 * Throttle policy for the trial refresh: both the sync interval since the last sync and a
 * 15-minute backoff since the last attempt must have elapsed.
 */
object SyncPolicy {

    private const val DEFAULT_INTERVAL_MIN = 120L
    /**
     * 15 * 60_000 = 900,000.
     */
    private const val RETRY_BACKOFF_MS = 15 * 60_000L

    // A missing, zero or negative interval falls back to the 120-minute default.
    fun intervalMinutes(intervalMin: Long?): Long =
        intervalMin?.takeIf { it > 0L } ?: DEFAULT_INTERVAL_MIN

    /**
     * Both gaps must hold. With a null interval the first threshold is 120 * 60_000 = 7,200,000.
     */
    fun shouldSync(lastSyncMs: Long, lastAttemptMs: Long, intervalMin: Long?, currentMs: Long): Boolean =
        currentMs - lastSyncMs >= intervalMinutes(intervalMin) * 60_000 &&
            currentMs - lastAttemptMs >= RETRY_BACKOFF_MS
}
