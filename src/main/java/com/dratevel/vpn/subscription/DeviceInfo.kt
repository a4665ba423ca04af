package com.dratevel.vpn.subscription

/** This device as the subscription, limits and update requests describe it (di/WindowsPlatform). */
interface DeviceInfo {
    val deviceId: String
    val platformId: String
    val platformName: String
    val osVersion: String
    val deviceType: String
    val locale: String
    val osDescription: String
}
