/*
 * Platform filter choices. ALL comes first, so its ordinal is 0.
 */
package com.dratevel.vpn.ui

enum class PlatformFilter {
    ALL,
    ANDROID,
    WINDOWS,
}
