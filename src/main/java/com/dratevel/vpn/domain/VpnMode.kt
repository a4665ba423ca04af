/*
 * Three connection modes a setting can hold; VpnSettings defaults to VPN.
 */
package com.dratevel.vpn.domain

enum class VpnMode { VPN, SYSTEM_PROXY, PROXY }
