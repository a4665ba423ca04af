/*
 * When run, suspends on the view model's prefs.clearHints() to clear the stored hints.
 */
package com.dratevel.vpn.ui

import kotlinx.coroutines.CoroutineScope

internal class ClearHintsLambda(
    private val owner: MainViewModel
) {
    suspend fun runWith(scope: CoroutineScope) {
        owner.prefs.clearHints()
    }

}
