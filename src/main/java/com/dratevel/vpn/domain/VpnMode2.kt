package com.dratevel.vpn.domain

enum class VpnMode2 { OFF, SOFT, STRICT }
