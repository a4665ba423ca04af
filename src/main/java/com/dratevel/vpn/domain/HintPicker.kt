package com.dratevel.vpn.domain

object HintPicker {

    /**
     * Pure selection of contextual hint action. Returns null if not on the main screen,
     * while covered, and if there's no server. Otherwise returns the first candidate,
     * in the priority order below, whose key is not yet in [shown].
     */
    fun pickHint(shown: Set<String>, s: HintScene): HintAction? = when {
        // CHECK outranks CONNECT. PLACE and ADD appear only once CONNECT was shown. Example:
        // connected, simple, shown = {connect, check} gives PLACE. Null once every eligible key is
        // shown.
        !s.onHome || s.covered || !s.hasServer -> null
        else -> listOfNotNull(                    // in priority order
            HintAction.CHECK.takeIf { s.connected },
            HintAction.CONNECT.takeIf { s.disconnected },
            HintAction.PLACE.takeIf { s.simple && HintAction.CONNECT.key in shown },
            HintAction.ADD.takeIf { HintAction.CONNECT.key in shown },
        ).firstOrNull { it.key !in shown }
    }
}
