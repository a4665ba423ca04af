/*
 * Singleton Action variant whose toString yields the plain name Toggle.
 */
package com.dratevel.vpn.domain

data object ToggleAction : Action {
    override fun toString(): String = "Toggle"
}
