/*
 * Turns a set flag back off after two seconds; an unset flag returns at once.
 */
package com.dratevel.vpn.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetFlagAfterDelay(isChecked: MutableState<Boolean>) {
    if (isChecked.value) {
        delay(2000)
        isChecked.value = false
    }
}
