/*
 * Two configuration modes, VPN and PROXY; BuildOptions defaults to VPN.
 */
package com.dratevel.vpn.config

enum class Mode { VPN, PROXY }
