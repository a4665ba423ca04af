package com.dratevel.vpn.domain

/**
 * Contextual help ("what must I do"). Priority order is defined in HintPicker.pickHint.
 * [key] — identifies the hint in the set of already shown hints.
 */
enum class HintAction(val key: String) { CONNECT("connect"), PLACE("place"), CHECK("check"), ADD("add") }
