/*
 * Target platforms, ANDROID or WINDOWS; BuildOptions requires one and gives no default.
 */
package com.dratevel.vpn.config

enum class Platform { ANDROID, WINDOWS }
