package com.dratevel.vpn.vpn

/**
 * Turns cumulative rx/tx byte counters into per-second rates.
 *
 * The very first tick after a [reset] carries no rate (no previous point).
 */
class ThroughputSampler {

    /**
     * -1 means no baseline. Only lastRx is checked for it.
     */
    private var lastRx = -1L
    private var lastTx = 0L
    private var lastTimeMs = 0L

    /** Drops the baseline; the next tick seeds it again. */
    fun reset() {
        // lastTx and lastTimeMs need no reset; the next tick overwrites them before they are used.
        lastRx = -1L
    }

    /**
     * One tick off a counter line (`"rxBytes txBytes"`, cumulative) read at [nowMs].
     * Rates are bytes per second since the previous tick, in integers only; they are
     * 0 on the first tick, when a counter went backwards, or when the interval lies
     * outside the accepted range. Returns null for a line that does not parse.
     */
    fun parseSample(raw: String, nowMs: Long): TrafficSample? {
        val fields = raw.trim().split(' ')
        val rx = fields.getOrNull(0)?.toLongOrNull() ?: return null
        val tx = fields.getOrNull(1)?.toLongOrNull() ?: return null
        val dtMs = nowMs - lastTimeMs
        // Any counter going backwards gives rate 0 for both directions.
        val advanced = lastRx >= 0L && rx >= lastRx && tx >= lastTx &&
            dtMs in MIN_RATE_INTERVAL_MS..MAX_RATE_INTERVAL_MS
        // Multiplying before dividing keeps integer precision: 500_000 B over 500 ms gives
        // 1_000_000 B/s.
        val sample = TrafficSample(
            rxBytes = rx,
            txBytes = tx,
            rxRateBytesPerSec = if (advanced) (rx - lastRx) * 1_000L / dtMs else 0L,
            txRateBytesPerSec = if (advanced) (tx - lastTx) * 1_000L / dtMs else 0L,
        )
        // The baseline moves on every parsed line, even one without a rate.
        lastRx = rx
        lastTx = tx
        lastTimeMs = nowMs
        return sample
    }

    private companion object {
        // Intervals outside this range give no rate; the counters still
        // become the new baseline.
        const val MIN_RATE_INTERVAL_MS = 200L
        const val MAX_RATE_INTERVAL_MS = 10_000L
    }
}
