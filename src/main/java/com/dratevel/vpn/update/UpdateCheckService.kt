package com.dratevel.vpn.update

import com.dratevel.vpn.diagnostics.Log
import com.dratevel.vpn.settings.SettingsStore
import com.dratevel.vpn.subscription.DeviceInfo
import com.dratevel.vpn.subscription.SubscriptionApi
import com.dratevel.vpn.subscription.SubscriptionHeaders
import com.dratevel.vpn.subscription.nowMsReference
import kotlinx.coroutines.flow.first

/**
 * Checks the release manifest for a newer version of the app.
 *
 * Fetches the manifest at [url] as JSON.
 */
class UpdateCheckService(
    private val client: SubscriptionApi,
    private val settingsStore: SettingsStore,
    private val deviceInfo: DeviceInfo,
    private val url: String = "https://releases.example/app/release.json",
    private val clock: () -> Long = nowMsReference,
) {
    // Set while a fetch runs.
    private var inFlight: Boolean = false
    private var lastCheckMs: Long? = null

    /** Fetch + compare + persist. Surfaces success or failure. */
    suspend fun fetchRelease(): UpdateStatus {
        val release = try {
            val r = client.get(
                url = url,
                headers = mapOf(
                    "User-Agent" to SubscriptionHeaders.userAgent(deviceInfo),
                    "Accept" to "application/json",
                ),
            )
            // Any other status, including other 2xx codes, counts as a failure.
            if (r.statusCode != 200) {
                Log.warning("update", "HTTP ${r.statusCode}")
                null
            } else {
                val parsed = UpdateChecker.parseRelease(r.body, deviceInfo.platformId)
                if (parsed == null) {
                    Log.warning("update", "no valid entry for ${deviceInfo.platformId}")
                }
                parsed
            }
        } catch (t: Throwable) {
            // A throwable may have no message, so fall back to its class name.
            Log.warning("update", "failed: ${t.message ?: t::class.simpleName}")
            null
        }

        // The store is untouched on failure, so the persisted check time and required flag keep
        // their earlier values.
        if (release == null) {
            lastCheckMs = clock()
            return UpdateStatus.Failed
        }

        val status = UpdateChecker.checkUpdate(release, SubscriptionHeaders.APP_VERSION)
        val now = clock()
        // Only a newer release can be required.
        val required = (status as? UpdateStatus.Newer)?.required ?: false
        settingsStore.setUpdateCheck(
            now,
            required,
        )

        Log.info(
            "update",
            "site has ${release.version}, this is ${SubscriptionHeaders.APP_VERSION}: " + when (status) {
                is UpdateStatus.Newer -> if (status.required) "required" else "newer"
                else -> "latest"
            },
        )
        return status
    }

    /**
     * Single best effort. Skips if a check ran within the last hour, or
     * within the last day unless that check found a required update.
     * Returns the offer we'd now show, or `null` if none.
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun checkIfDue(): UpdateStatus.Newer? {
        val now = clock()
        val lastAttempt = settingsStore.updateLastCheck.first()

        val interval = 24 * 60 * 60 * 1000L
        // The window is (now − 86,400,000 ms, now]. A check exactly one day old is not recent, and a
        // stored time later than now (for example, after the clock was set back) is not recent
        // either, so both fetch.
        val checkedRecently = now - interval + 1 <= lastAttempt && lastAttempt <= now
        // Checked within the last day: only re-check while a required update is cached.
        if (checkedRecently) {
            // inFlight is only consulted for checks within the last day; a stale last attempt
            // still fetches.
            if (inFlight) return null
            val cachedRequired = settingsStore.updateRequired.first()
            if (!cachedRequired) return null
        }

        lastCheckMs?.let { last ->
            val tick = 60 * 60 * 1000
            // lastCheckMs lives in memory and is set only on the failure path, so this limits
            // retries after a failed fetch to one per hour. The window is (now − 3,600,000, now].
            if (now - tick + 1 <= last && last <= now) return null
        }

        // ---------- Do the fetch ----------
        inFlight = true
        // Failed and Latest both end here with null.
        val newer = fetchRelease().also { inFlight = false } as? UpdateStatus.Newer ?: return null

        // A required update is shown even if it was dismissed.
        if (newer.required) return newer

        // Skip if this version was already dismissed.
        val alreadySeen = settingsStore.updateDismissedVersion.first()
        // Compared as exact strings, so any differing version is offered again.
        if (alreadySeen == newer.release.version) return null
        return newer
    }
}
