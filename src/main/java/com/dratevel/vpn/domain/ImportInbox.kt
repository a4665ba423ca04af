package com.dratevel.vpn.domain

import kotlinx.coroutines.flow.MutableStateFlow

/** Hands an `anikavpn://add/<url>` link from the start (or a later launch) to the UI, which asks to confirm it. */
class ImportInbox {
    val pending = MutableStateFlow<String?>(null)
}
