package com.dratevel.vpn.subscription

/**
 * Request headers for subscription fetches: User-Agent identifies this client;
 * the device fingerprint goes in `x-hwid` + `x-device-*`.
 */
object SubscriptionHeaders {
    const val APP_VERSION: String = "0.1.0"
    fun userAgent(di: DeviceInfo): String = "AnikaVPN/$APP_VERSION/${di.platformId}"

    /**
     * linkedMapOf keeps this header order.
     */
    fun buildHeaders(di: DeviceInfo): Map<String, String> = linkedMapOf(
        "User-Agent" to userAgent(di),
        "Accept" to "*/*",
        "x-hwid" to di.deviceId,
        "x-device-os" to di.platformName,
        "x-ver-os" to di.osVersion,
        "x-device-model" to di.deviceType,
        "x-app-version" to APP_VERSION,
        "x-device-locale" to di.locale,
    )
}
