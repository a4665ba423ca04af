package com.dratevel.vpn.vpn

/** Cumulative byte counts and per-second rates of the running tunnel. */
data class TrafficSample(
    val rxBytes: Long,
    val txBytes: Long,
    val rxRateBytesPerSec: Long,
    val txRateBytesPerSec: Long,
)
