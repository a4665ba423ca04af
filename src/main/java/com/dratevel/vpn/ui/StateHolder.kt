/*
 * Holds the shared HintAction state that ActionRemover removes entries from.
 */
package com.dratevel.vpn.ui

import androidx.compose.d.ck
import androidx.compose.d.f.F
import com.dratevel.vpn.domain.HintAction

class StateHolder {
    val state: F<HintAction> = ck.f()
}
