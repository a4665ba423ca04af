/*
 * Waits two seconds before clearing the flag, but only if it is already set.
 */
package com.dratevel.vpn.ui

import androidx.compose.d.aN

internal suspend fun clearFlagAfterDelay(following: aN) {
    if (isFlagSet(following)) {
        kotlinx.coroutines.delay(2000)
        setFlag(following, false)
    }
}
