/*
 * Holds optional subscription metadata, and combines two instances field by field with this
 * instance's values taking priority.
 */
package com.dratevel.vpn.subscription

/** Subscription metadata; any field may be absent. */
data class SubscriptionMeta(
    val title: String? = null,
    val upload: Long? = null,
    val download: Long? = null,
    val total: Long? = null,
    val expire: Long? = null,
    val updateIntervalHours: Int? = null,
    val supportUrl: String? = null,
    val webPageUrl: String? = null,
    val announce: String? = null,
    val announceUrl: String? = null,
) {
    /**
     * Each field keeps this instance's non-null value, else the fallback's; e.g. a null title with
     * fallback title "A" gives "A", while an upload of 0 stays 0 because only null falls through.
     */
    fun mergeWith(fallback: SubscriptionMeta): SubscriptionMeta = SubscriptionMeta(
        title = title ?: fallback.title,
        upload = upload ?: fallback.upload,
        download = download ?: fallback.download,
        total = total ?: fallback.total,
        expire = expire ?: fallback.expire,
        updateIntervalHours = updateIntervalHours ?: fallback.updateIntervalHours,
        supportUrl = supportUrl ?: fallback.supportUrl,
        webPageUrl = webPageUrl ?: fallback.webPageUrl,
        announce = announce ?: fallback.announce,
        announceUrl = announceUrl ?: fallback.announceUrl,
    )
}
