/*
 * Runs an endless coroutine body. It writes the nowMillis value into ticker, then sleeps until the
 * next whole second.
 */
package com.dratevel.vpn.ui

import androidx.compose.d.aM
import com.dratevel.vpn.subscription.nowMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TickerLoop(
    private val ticker: aM<Long>,
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            ticker.value = nowMillis()
            // Wait until the next full second.
            val delayMillis = 1000 - ticker.value % 1000
            // For example, 12345 gives a delay of 1000 - 345 = 655. The delay is never zero, so
            // the loop cannot spin.
            delay(delayMillis.toLong())
        }
    }
}
