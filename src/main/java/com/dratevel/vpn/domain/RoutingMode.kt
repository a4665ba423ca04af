/*
 * Two routing choices, PROXY and BYPASS, with no data attached.
 */
package com.dratevel.vpn.domain

enum class RoutingMode { PROXY, BYPASS }
