package com.dratevel.vpn.subscription

import kotlinx.coroutines.CoroutineScope

// Turns a plain call into a suspend block that runs in a coroutine scope.
internal fun <T> callBlock(block: () -> T): suspend CoroutineScope.() -> T = { block() }
