package com.dratevel.vpn.domain

/** Current "scene" for choosing a contextual hint — what is now on screen (see HintPicker.pickHint). */
data class HintScene(
    val onHome: Boolean, val covered: Boolean, val hasServer: Boolean,
    val connected: Boolean, val disconnected: Boolean, val simple: Boolean,
)
