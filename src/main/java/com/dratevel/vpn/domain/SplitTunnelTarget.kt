/*
 * Three split-tunnel targets as a plain enum, with NONE among them.
 */
package com.dratevel.vpn.domain

enum class SplitTunnelTarget { GOOGLE, SITE, NONE }
