/*
 * Declares three connectivity states, in ordinal order ONLINE, CAPTIVE, OFFLINE.
 */
package com.dratevel.vpn.vpn

enum class ConnectivityState { ONLINE, CAPTIVE, OFFLINE }
